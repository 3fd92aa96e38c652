/*
 * Full-screen startup screen that runs WelcomeHelper through prepare, init, loadData and start in
 * that order, turns off analytics debug mode, and ignores the back button.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.renvefen.braberio.R;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.zhiyue.helper.WelcomeHelper;

public class WelcomeActivity extends RenveFenActivity {

    private WelcomeHelper startupHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        startupHelper = new WelcomeHelper(this);
        titleBar.setCustomTitleBar(-1);
        setContentView(R.layout.au);
        startupHelper.prepare();
        startupHelper.init();
        startupHelper.loadData();
        startupHelper.start();
        MobclickAgent.setDebugMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty so that Back is swallowed and cannot leave the startup screen.
     */
    @Override
    public void onBackPressed() {
    }

}
