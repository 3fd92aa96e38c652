/*
 * Drives the login screen's sign-in paths: QQ and WeChat authorization through the Tencent SDKs,
 * account login, one-key registration, and the server requests that follow. The third-party flows
 * show a LoadingDialog and then wait. QQ answers through qqAuthListener, and WeChat answers with a
 * broadcast that WechatRspBroadReceiver turns into a token request, so that receiver must be
 * registered before the WeChat flow returns. Each server call builds an HttpRequest and hands it,
 * with a callback object holding this controller, to sendRequest from BaseController.
 * loginInProgress is set by the two third-party paths and cleared by the other two.
 */
package braberio.renvefen.com.login.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;

import com.renvefen.braberio.app.data.UserDataCleaner;
import com.renvefen.braberio.common.PhoneUtils;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.login.ui.AccoutLoginActivity;
import braberio.renvefen.com.login.ui.LoginActivity;
import braberio.renvefen.com.login.ui.OneKeyRegisterActivity;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;

/**
 * 登陆controller
 *
 */
public class LoginController extends BaseController {

    /**
     * Serves as the Context for SDK calls, the receiver, dialogs and navigation.
     */
    LoginActivity activity;

    /**
     * Created on the first QQ login and reused.
     */
    private com.tencent.tauth.Tencent tencentAuth;
    public com.tencent.tauth.IUiListener qqAuthListener;
    boolean loginInProgress = false;
    private IWXAPI wxApi;
    private WechatRspBroadReceiver wechatReceiver;

    public LoginController(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 使用qq登陆
     */
    public void loginByQq() {
        loginInProgress = true;
        startQqAuth();
    }

    /**
     * 使用微信登陆
     */
    public void loginByWechat() {
        loginInProgress = true;
        startWechatAuth();
    }

    /**
     * 一键注册
     */
    public void registerOneKey() {
        loginInProgress = false;
        OneKeyRegisterActivity.start(activity);
    }

    /**
     * 使用账号登陆
     */
    public void loginByAccount() {
        loginInProgress = false;
        AccoutLoginActivity.start(activity);
    }

    public void registerWechatReceiver() {
        // The null check keeps registration to a single receiver per controller.
        if (wechatReceiver == null) {
            wechatReceiver = new WechatRspBroadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.renvefen.braberio.wechatlogin");
            // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
            // limits it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(wechatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(wechatReceiver, intentFilter);
            }
        }
    }

    public void unregisterWechatReceiver() {
        // Does nothing if no receiver was ever created.
        if (wechatReceiver != null) {
            activity.unregisterReceiver(wechatReceiver);
        }
    }

    private void startWechatAuth() {
        // The API object is created and registered with the app id on first use only.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Without the WeChat app installed, only a toast appears and no loading dialog is shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还未安装微信~");
        }
        else {
            LoadingDialog.show(activity);
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; the answer comes back through the broadcast handled
            // below.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    public class WechatRspBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.renvefen.braberio.wechatlogin".equals(action)) {
                // A missing extra defaults to 0 and, like any value other than 1, only closes the
                // loading dialog; on success the dialog stays up through the token request.
                int success = intent.getIntExtra("succ", 0);
                if (success == 1) {
                    String code = intent.getStringExtra("code");
                    requestWechatToken(code);
                }
                else
                    LoadingDialog.dismiss();
            }
        }
    }

    private void startQqAuth() {
        // The SDK instance and listener are each made once; every call shows the loading dialog
        // and asks for the "all" scope.
        if (tencentAuth == null) {
            tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        }
        if (qqAuthListener == null) {
            qqAuthListener = new QqLoginCallback(this);
        }
        LoadingDialog.show(activity);
        tencentAuth.login(activity, "all", qqAuthListener);
    }

    private void requestWechatToken(final String code) {
        // Exchanges the authorization code for an access token; the braberio.wechat system
        // property can replace the base address.
        String url = System.getProperty("braberio.wechat", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?"
                + "appid=YOUR_WECHAT_APP_ID"
                + "&secret=YOUR_WECHAT_APP_SECRET"
                + "&code=" + code
                + "&grant_type=authorization_code";
        HttpRequest request = new HttpRequest(url, 1);
        sendRequest(request, new WechatTokenCallback(this));
    }

    /**
     * 账号登陆
     */
    final void loginWithAccount(final String account, String password, int
            loginType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("a162", "" + loginType);
        params.put("a167", account);
        params.put("a169", password);
        // Stored user data is cleared before the request is sent, whatever the login result turns
        // out to be.
        UserDataCleaner.clean();
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.LOGIN), 2, params);
        // The login type goes both into the request and to the callback.
        sendRequest(request, new LoginResultCallback(this, new JsonResponseHandler(),
                loginType));
    }

    /**
     * 获取服务器配置
     */
    final void fetchServerConfig() {
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.SERVER_CONFIG), 2);
        sendRequest(request, new ConfigCallback(this, new
                JsonResponseHandler()));
    }

    private void postUserSetting(int type, int status) {
        HashMap<String, String> params = new HashMap<>();
        // Both ints become strings by joining them to an empty string.
        params.put("a1", "" + type);
        params.put("a69", "" + status);
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.USER_SETTING), 2, params);
        sendRequest(request, new UserSettingCallback(this, new
                JsonResponseHandler()));
    }

    final void enterHome() {
        // Builds a home-screen route with no parameters and opens it through UriRouter.
        String url = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.HOME,
                null);
        UriRouter.getInstance().open(activity, url);
    }

    /**
     * 获取用户资料
     */
    public void fetchProfile() {
        // The empty map is still passed to the request.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.USER_PROFILE), 2, params);
        sendRequest(request, new
                ProfileCallback(this, new JsonResponseHandler()));
    }

    public void fetchSettings() {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.SETTINGS), 2, params);
        sendRequest(request, new
                SettingsCallback(this, new JsonResponseHandler()));
    }

    /**
     * 用户注册
     */
    final void registerUser() {
        // The current time in milliseconds is stored before the request is sent, so it is written
        // even when registration fails.
        SharedPreferenceUtils.setObject("user_regist_time", new Date().getTime());
        // The common phone parameters are copied into a new map, so adding userType leaves the map
        // PhoneUtils returned unchanged.
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("userType", "3");
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl
                (ApiPath.REGISTER), 2, params, true);
        sendRequest(request, new
                RegisterCallback(this, new JsonResponseHandler()));
    }
}
