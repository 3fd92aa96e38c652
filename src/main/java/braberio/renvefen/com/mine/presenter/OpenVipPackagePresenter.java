/*
 * init gives the list its layout manager and asks the package base class for packages with 1.
 * onPackages receives them and shows every package's offers as one list.
 */
package braberio.renvefen.com.mine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.VipInfo;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;
import braberio.renvefen.com.mine.ui.activity.OpenVipPackageActivity;
import braberio.renvefen.com.mine.ui.adapter.VipOfferAdapter;

/**
 * The VIP packages' offers; choosing one opens the pay counter.
 */
public class OpenVipPackagePresenter extends VipPackages {

    private final OpenVipPackageActivity activity;

    public OpenVipPackagePresenter(OpenVipPackageActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.recycler.setLayoutManager(new LinearLayoutManager(activity));
        loadPackages(1);
    }

    @Override
    void onPackages(List<VipPackageEntity> packages) {
        List<VipInfo> offers = new ArrayList<VipInfo>();
        // Offers keep the packages' order. A package with a null list adds none, and no packages
        // give an empty adapter.
        for (VipPackageEntity entity : packages) {
            if (entity.list != null) {
                offers.addAll(entity.list);
            }
        }
        activity.recycler.setAdapter(new VipOfferAdapter(activity, offers));
    }
}
