/*
 * Shows the list of VIP packages. It sets the title and status bar, finds the load-more recycler,
 * then builds OpenVipPackagePresenter with this activity and calls init. The recycler is assigned
 * before the presenter is built, so it is already set when the presenter is created.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.OpenVipPackagePresenter;

public class OpenVipPackageActivity extends RenveFenActivity {

    private OpenVipPackagePresenter presenter;
    public LoadMoreRecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvip_package);
        TitleBar.setTitle(getString(R.string.open_vip_title));
        initStatusBar();
        recycler = (LoadMoreRecyclerView) findViewById(R.id.vip_package_recycler);
        presenter = new OpenVipPackagePresenter(this);
        presenter.init();
    }


}
