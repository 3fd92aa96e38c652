/*
 * Shows the login entry screen with QQ, WeChat, one-key registration and account login buttons,
 * each forwarded to a LoginController built with this activity. WeChat and QQ results come back
 * through the controller. A WeChat receiver is registered on tap and unregistered in onDestroy,
 * and activity results go to the Tencent SDK with the controller's QQ listener. The activity also
 * subscribes on EventBus to a sticky VersionEntity and may show an upgrade prompt, gated by the
 * last upgrade time kept in UserSession.
 */
package braberio.renvefen.com.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.upapp.AppUpgradeHelper;
import braberio.renvefen.com.httpclient.entity.VersionEntity;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.controller.LoginController;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.braberio.common.string.StringUtils;

public class LoginActivity extends RenveFenActivity implements View.OnClickListener {

    private LoginController controller;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new LoginController(this);
        titleBar.setCustomTitleBar(-1);
        setContentView(R.layout.activity_login);
        initViews();
        // Registered last, after the views are wired. Because the subscriber is sticky, a
        // VersionEntity posted earlier is delivered on registration, so the upgrade prompt can
        // appear as soon as the screen opens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerWechatReceiver in the WeChat click branch. EventBus is unregistered
        // in the same teardown.
        controller.unregisterWechatReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An empty body makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the Tencent SDK along with controller.qqAuthListener, so
        // QQ login results reach that listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, controller.qqAuthListener);
    }

    private void initViews() {
        findViewById(R.id.qq_login_ll).setOnClickListener(this);
        findViewById(R.id.wechat_login_ll).setOnClickListener(this);
        findViewById(R.id.one_key_reg_tv).setOnClickListener(this);
        findViewById(R.id.account_login_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qq_login_ll) {
            controller.loginByQq();
            // Each of the three registration paths logs a Umeng analytics event after calling the
            // controller. Account login logs none.
            MobclickAgent.onEvent(this,"QQRegister");
        } else if (v.getId() == R.id.wechat_login_ll) {
            // The receiver is registered before loginByWechat starts the request.
            controller.registerWechatReceiver();
            controller.loginByWechat();
            MobclickAgent.onEvent(this,"WXRegister");
        } else if (v.getId() == R.id.one_key_reg_tv) {
            controller.registerOneKey();
            MobclickAgent.onEvent(this,"CMRegister");
        } else if (v.getId() == R.id.account_login_tv) {
            controller.loginByAccount();
        }
    }


    // Prompts for an upgrade at most once every 12 hours
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VersionEntity versionEntity) {
        // With no stored last upgrade time, the prompt is shown at once.
        if (StringUtils.isEmpty(UserSession.getInstance().getLastUpgradeTime())) {
            AppUpgradeHelper.showUpgrade(versionEntity, this);
        } else {
            Date lastTime = DateUtils.parseDate(UserSession.getInstance().getLastUpgradeTime());
            Date newTime = new Date();
            // Milliseconds elapsed since the stored time. The threshold 1000*60*60*12 is
            // 43,200,000 and fits in an int. With a stored time of 08:00, a check at 19:59 gives
            // 43,140,000 and no prompt. A check at 20:00 gives exactly 43,200,000 and prompts,
            // because the comparison is >=.
            long timeDifference = newTime.getTime() - lastTime.getTime();
            if (timeDifference >= 1000 * 60 * 60 * 12)
                AppUpgradeHelper.showUpgrade(versionEntity, this);

        }
    }
}
