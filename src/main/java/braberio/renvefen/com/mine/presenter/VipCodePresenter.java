/*
 * Shows the VIP package's longest offer and the list of VIP privileges on VipCodeActivity, and
 * opens the pay counter for that offer. init sets the list's layout, then starts both type 1
 * requests through VipPackages. Each answer arrives on its own hook, onPackages or onPrivileges,
 * in either order. onPackages keeps the offer with the most months in the offer field, which
 * onBuyClick reads. Until a package answer with at least one offer arrives, buying does nothing.
 */
package braberio.renvefen.com.mine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvefen.braberio.common.string.StringUtils;

import java.util.Collections;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.VipCode;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.VipCodeActivity;
import braberio.renvefen.com.mine.ui.adapter.VipOfferAdapter;

/**
 * The VIP package at its longest offer (months, price, what comes with it) and the VIP
 * privileges (the VIP codes); buying opens the pay counter with that offer.
 */
public class VipCodePresenter extends VipPackages {

    private final VipCodeActivity activity;
    /**
     * Holds the offer with the most months seen so far. It stays null until a package list with
     * offers arrives.
     */
    private VipInfo offer;

    public VipCodePresenter(VipCodeActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.recycler.setLayoutManager(new LinearLayoutManager(activity));
        loadPackages(1);
        loadPrivileges(1);
    }

    @Override
    void onPackages(List<VipPackageEntity> packages) {
        for (VipPackageEntity entity : packages) {
            // A package with a null list is treated as empty.
            for (VipInfo info : entity.list != null ? entity.list : Collections.<VipInfo>emptyList()) {
                // The strict greater-than keeps the first offer met among equal months, so offers
                // of 3, 12 and 12 months keep the first 12. The package name follows the chosen
                // offer.
                if (offer == null || info.month > offer.month) {
                    offer = info;
                    activity.packageName.setText(entity.name);
                }
            }
        }
        // With no offer at all, the month, price and gift texts keep what they had.
        if (offer == null) {
            return;
        }
        activity.monthText.setText(activity.getString(R.string.vip_code_month, offer.month));
        activity.monthMoneyText.setText(activity.getString(R.string.vip_code_price, offer.price + ""));
        // A discount of zero or less clears the text.
        activity.discountText.setText(offer.discount > 0 ? activity.getString(R.string.vip_code_discount, offer.discount + "") : "");
        show(activity.giveMonthText, offer.presentDes);
        show(activity.givePackageText, offer.advance);
        show(activity.giveMoneyText, offer.mem);
    }

    /**
     * Blank text hides the view, so a missing gift line takes no space.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    void onPrivileges(final List<VipCode> privileges) {
        // A new anonymous adapter is set on each answer. Each row is the platform's one-line item
        // showing one privilege's name.
        activity.recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(privileges.get(position).name);
            }

            @Override
            public int getItemCount() {
                return privileges.size();
            }
        });
    }

    public void onBuyClick() {
        if (offer != null) {
            VipOfferAdapter.buy(activity, offer);
        }
    }
}
