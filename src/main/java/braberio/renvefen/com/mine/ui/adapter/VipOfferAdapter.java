/*
 * Lists a package's offers as two-line rows, the offer's name and its price followed by 元, and
 * opens the pay counter with the tapped offer. buy is static so other screens, such as
 * VipCodePresenter, can start the same payment without this adapter. The offer goes into the
 * Intent as an extra under PAY_COUNTER_PARCEDATA, so VipInfo must be a type an Intent extra can
 * carry.
 */
package braberio.renvefen.com.mine.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvefen.braberio.common.IntentConstant;
import com.renvefen.braberio.ui.activity.PayCounterActivity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.VipInfo;

/**
 * The offers of a package (VIP, message package): name and price a row. Choosing one opens the
 * pay counter with the offer, as the program's package pages do.
 */
public class VipOfferAdapter extends RecyclerView.Adapter<VipOfferAdapter.Holder> {

    private final Activity activity;
    /**
     * The list is kept as passed and may be null; a null list shows no rows.
     */
    private final List<VipInfo> offers;

    public VipOfferAdapter(Activity activity, List<VipInfo> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    /** Opens the pay counter with the offer. */
    public static void buy(Activity activity, VipInfo offer) {
        activity.startActivity(new Intent(activity, PayCounterActivity.class)
                .putExtra(IntentConstant.PAY_COUNTER_PARCEDATA, offer));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The offer is captured on each bind, so a recycled row's listener is replaced with that
        // row's new offer.
        final VipInfo offer = offers.get(position);
        holder.name.setText(offer.name);
        holder.price.setText(offer.price + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(activity, offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(android.R.id.text1);
            price = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
