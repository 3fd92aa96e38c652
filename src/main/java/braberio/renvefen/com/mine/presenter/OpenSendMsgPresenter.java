/*
 * init gives the list its layout manager and asks the package base class for packages and
 * privileges, both with 2. The two answers arrive in the overrides below, and each fills its own
 * views, so they may come in either order.
 */
package braberio.renvefen.com.mine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.VipCode;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;
import braberio.renvefen.com.mine.ui.activity.OpenSendMsgActivity;
import braberio.renvefen.com.mine.ui.adapter.VipOfferAdapter;

/**
 * The message package: its name and privileges, and its offers; choosing one opens the pay
 * counter.
 */
public class OpenSendMsgPresenter extends VipPackages {

    private final OpenSendMsgActivity activity;

    public OpenSendMsgPresenter(OpenSendMsgActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.recycler.setLayoutManager(new LinearLayoutManager(activity));
        loadPackages(2);
        loadPrivileges(2);
    }

    @Override
    void onPackages(List<VipPackageEntity> packages) {
        List<VipInfo> offers = new ArrayList<VipInfo>();
        for (VipPackageEntity entity : packages) {
            // The name is set once per package, so with several packages the last one's name
            // stays.
            activity.sendMsgName.setText(entity.name);
            if (entity.list != null) {
                offers.addAll(entity.list);
            }
        }
        activity.recycler.setAdapter(new VipOfferAdapter(activity, offers));
    }

    @Override
    void onPrivileges(List<VipCode> privileges) {
        StringBuilder text = new StringBuilder();
        for (VipCode privilege : privileges) {
            // Names are joined by line breaks, with none before the first: "A" and "B" give
            // "A\nB", and no privileges leave the text empty.
            text.append(text.length() > 0 ? "\n" : "").append(privilege.name);
        }
        activity.sendMsgText.setText(text);
    }
}
