/*
 * Builds the settings screen: it keeps its rows and the exit view in public fields and lets
 * SettingController.init(false) prepare them. Taps on those rows go through one onClick. Update
 * and exit taps are handed to the controller. The other two rows each open a WebActivity with a
 * URL that ApiConfig builds from an ApiPath constant.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.SettingController;

public class SettingActivity extends RenveFenActivity implements View.OnClickListener {

    private SettingController controller;

    public RelativeLayout clearCacheLayout;
    public RelativeLayout aboutMeLayout;
    public TextView exitButton;
    public TextView updateAppText;
    public RelativeLayout updateAppLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        controller = new SettingController(this);
        titleBarCommon.setTitle(getResources().getString(R.string.setting_title));

        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        aboutMeLayout = (RelativeLayout) findViewById(R.id.about_me_rl);
        exitButton = (TextView) findViewById(R.id.exit_rl_btn);
        updateAppText = (TextView) findViewById(R.id.updat_app_tv);
        updateAppLayout = (RelativeLayout) findViewById(R.id.updat_app_rl);
        // The fields are assigned before this call so the controller sees them. Click listeners
        // are attached only afterwards, so no tap can reach onClick before init has run.
        controller.init( false);
        findViewById(R.id.exit_rl_btn).setOnClickListener(this);
        aboutMeLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        updateAppLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Independent ifs rather than else-if. Each view id matches at most one branch, and an id
        // not listed here does nothing.
        if (v.getId() == R.id.updat_app_rl) {
            controller.updateApp();
        }
        if (v.getId() == R.id.exit_rl_btn) {
            controller.exit();
        }
        if (v.getId() == R.id.about_me_rl) {
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl(ApiPath.ABOUT_ME));
        }
        // The clear-cache row opens the page built from ApiPath.ACTIVE in WebActivity rather than
        // calling the controller.
        if (v.getId() == R.id.clear_cache_rl) {
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl(ApiPath.ACTIVE));
        }
    }
}
