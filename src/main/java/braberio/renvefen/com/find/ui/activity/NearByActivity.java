/*
 * Hosts a single NearByFragment in the container view under a titled bar, adding that fragment
 * only on a fresh start.
 */
package braberio.renvefen.com.find.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.ui.fragment.NearByFragment;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

/**
 * 描述:附近的人
 */
public class NearByActivity extends RenveFenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        titleBar.setTitleText(getString(R.string.tab_nearby));
        initTitleBar();
        // On re-creation the fragment manager restores the fragment added earlier, so adding it
        // again here would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NearByFragment mNearByFragment = new NearByFragment();
        ft.add(R.id.container, mNearByFragment);
        ft.commitAllowingStateLoss();
    }
}
