/*
 * Runs WeChat sign-in through one shared instance. login sends an authorization request to the
 * WeChat app, and requestAccessToken exchanges the returned code for a token. WeChatTokenCallback
 * passes the openid and token to validateAccessToken, and WeChatAuthCallback calls loginWithWeChat
 * on success. login must run first, because it sets the activity, the API clients and the WeChat
 * handle the later steps use. The backend's answer in onSuccess then opens the binding screen or
 * stores the login and moves to the main tab.
 */
package com.renvefen.braberio.thirdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.ThreadLoginApi;
import com.renvefen.braberio.api.impl.LoginRequest;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.ui.activity.AccountRegistActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.base.AppActivity;

import java.lang.reflect.Type;

/**
 * <p>微信登录</p>
 */
public class WeChatLogin implements BaseLoadedListener {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static WeChatLogin instance;
    /**
     * Static and replaced on every login call, so dialogs and navigation target the activity that
     * started the latest login.
     */
    private static AppActivity activity;
    private IWXAPI wxApi;
    private LoginApi accountStore;
    private ThreadLoginApi loginService;
    private ThreadLoginUserInfo loginUserInfo;
    private SweetAlertDialog progressDialog;

    public static WeChatLogin getInstance() {
        if (instance == null) {
            instance = new WeChatLogin();
        }
        return instance;
    }

    /**
     * 微信登录请求
     *
     * @param activity
     */
    public void login(AppActivity activity) {

        // Reassigned on every call, so each login starts with new API clients.
        this.activity = activity;
        this.loginService = new LoginRequest();
        this.accountStore = new UserApiImpl();
        // The third argument true tells the SDK to check the app signature.
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // When the WeChat app is absent, only the toast appears and no dialog or request follows.
        if (!this.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信~", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();

            // 获取基本用户信息授权
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value unchanged together with the authorization result.
            req.state = "wechat_sdk_demo_test";

            wxApi.sendReq(req);
        }
    }

    /**
     * WeChat's sign-in API, ending with "/": the system property braberio.wechat when it is set (the
     * start command and the tests set it to the replacement server), else WeChat's own.
     */
    static String getApiUrl() {
        return System.getProperty("braberio.wechat", "https://api.weixin.qq.com/");
    }

    /**
     * 请求获取微信access_token
     */
    public void requestAccessToken(String code) {

        // WeChat's token endpoint takes the app id, the secret, the code and the grant_type
        // authorization_code as query parameters.
        String requestUrl = getApiUrl() + "sns/oauth2/access_token?appid="
                + "YOUR_WECHAT_APP_ID" + "&secret="
                + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type="
                + "authorization_code";

        // Each request uses a new AsyncHttpClient. The reply reaches WeChatTokenCallback later, so
        // this method returns before the token exists.
        new AsyncHttpClient().get(requestUrl, new WeChatTokenCallback(this));
    }

    /**
     * 检验授权凭证（access_token）是否有效
     *
     * @param openId
     * @param accessToken
     */
    public void validateAccessToken(String openId, String accessToken) {

        String requestUrl = getApiUrl() + "sns/auth?access_token=" + accessToken
                + "&openid=" + openId;
        // WeChatAuthCallback keeps the openid and token so it can continue sign-in when the check
        // succeeds.
        new AsyncHttpClient().get(requestUrl, new WeChatAuthCallback(this, openId, accessToken));
    }

    public void showProgressDialog() {

        // 先关闭可能仍在显示的旧对话框，避免其无法关闭
        dismissProgressDialog();
        // A new dialog is built on each show, unlike QqLogin, which reuses one.
        this.progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        this.progressDialog.setTitleText(activity.getResources()
                .getString(R.string.thread_login_titles));
        // Not cancelable, so only dismissProgressDialog closes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.getProgressHelper().setBarColor(
                activity.getResources().getColor(R.color.grey_color));
        this.progressDialog.show();
    }

    public void loginWithWeChat(String openId, String accessToken) {
        showProgressDialog();
        // Passes 1 as the third argument where QqLogin passes 2, and the reply returns to this
        // object's listener methods.
        loginService.fetchThreadUserInfo(openId, accessToken, 1, this);
    }

    public void dismissProgressDialog() {

        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(AsyncBean asyncBean, int errorNo, String errorMsg) {
        dismissProgressDialog();
    }

    @Override
    public void onException(AsyncBean asyncBean, int errno, String errMsg) {
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(AsyncBean requestBean, Object result) {

        // Closed first, so every branch below, navigation included, leaves no dialog open.
        dismissProgressDialog();

        if (requestBean.getEvent_tag().equals(ApiParamNames.threadLoginInfo)) {

            Type type = new WeChatUserInfoTypeToken(this).getType();
            Result<ThreadLoginUserInfo> resultModel = GsonHolder.getGson().fromJson(result.toString(),
                    type);

            if (resultModel != null) {

                // 200 is the only code treated as success; any other code shows the failure toast.
                if (resultModel.code == 200) {

                    loginUserInfo = resultModel.body;

                    if (loginUserInfo != null) {

                        // Only an explicit 0 opens the binding screen, and a null or other value
                        // saves the login and enters the main tab.
                        if (loginUserInfo.isbinding != null && loginUserInfo.isbinding == 0) { // 未绑定

                            // 开启绑定页面
                            Intent intent = new Intent(activity, AccountRegistActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ThreadUserInfo", loginUserInfo);
                            bundle.putBoolean("isThreadLogin", true);
                            intent.putExtra("threadLoginBundle", bundle);
                            activity.startActivity(intent);
                        } else {

                            Type loginInfoType = new WeChatLoginInfoTypeToken(this).getType();
                            // The same text is parsed again as Result<LoginInfo> so that
                            // loginWithResult can store it.
                            Result<LoginInfo> loginInfo = GsonHolder.getGson().fromJson(result.toString(),
                                    loginInfoType);

                            if (resultModel != null && resultModel.code == 200) {

                                // 保存用户信息
                                if (loginUserInfo != null) {
                                    accountStore.loginWithResult(loginUserInfo.userName,
                                            loginUserInfo.password, loginInfo);
                                }

                                accountStore.logout(this);
                                // 跳转MainTab主页面
                                activity.toNext(MainTabActivity.class);
                                // finish closes the login screen after MainTabActivity starts.
                                activity.finish();
                            }
                        }
                    }
                } else {
                    activity.showToast("微信注册失败");
                }
            }
        }

        // 当前用户信息
        if (requestBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            // These tags are checked independently of threadLoginInfo, and the raw text goes to
            // accountStore unparsed.
            accountStore.queryLogin(result.toString());
        }

        // 是否登陆
        if (requestBean.getEvent_tag().equals(ApiParamNames.userAlive)) {
            accountStore.sendLoginCode(result.toString());
        }
    }
}
