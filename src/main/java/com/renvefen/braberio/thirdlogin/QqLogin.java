/*
 * Drives QQ sign-in for one AppActivity. login opens Tencent authorization, and the result returns
 * through onActivityResult to loginListener. handleLoginToken then puts the token and openid on
 * the shared Tencent instance and asks the backend for the linked account. onSuccess either opens
 * the binding screen or saves the login and moves to the main tab. The class is also the
 * BaseLoadedListener for those backend calls, telling responses apart by event tag. Its single
 * progress dialog is closed on every backend result.
 */
package com.renvefen.braberio.thirdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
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

import org.json.JSONObject;

/**
 * <p>QQ登录</p>
 */
public class QqLogin implements BaseLoadedListener {

    public static String LOG_TAG = "QQLogin";
    private String appId;
    /**
     * Static, so each new QqLogin replaces the Tencent instance that all instances use.
     */
    private static Tencent tencent;
    public static QQAuth shareApi;
    private UserInfo userInfo;
    private ThreadLoginApi loginService;
    private LoginApi accountStore;
    /**
     * Created on the first show and reused for every later show.
     */
    private SweetAlertDialog progressDialog;
    private ThreadLoginUserInfo loginUserInfo;
    /**
     * Package-private so the callback classes in this package can show toasts against it.
     */
    AppActivity activity;

    /**
     * Both SDK objects are built from the application context with the same app id. loginService
     * sends the backend lookup and accountStore stores the resulting login.
     */
    public QqLogin(AppActivity activity) {
        this.activity = activity;

        this.appId = "YOUR_QQ_APP_ID";
        this.tencent = Tencent.createInstance(appId, activity.getApplicationContext());
        this.shareApi = QQAuth.createInstance(appId, activity.getApplicationContext());
        this.loginService = new LoginRequest();
        this.accountStore = new UserApiImpl();
    }

    /**
     * QQ登录
     */
    public void login() {

        showProgressDialog();

        // Without a valid session the SDK login runs and its result comes back through
        // onActivityResult. With a session, the code logs out first and then calls
        // requestUserInfo.
        if (!tencent.isSessionValid()) {
            tencent.login(activity, "all", loginListener);
        } else {
            tencent.logout(activity);
            requestUserInfo();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only these two request codes are forwarded to the SDK, which then reports to
        // loginListener; any other code is left untouched.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    /**
     * Receives the messages posted by QqLoginListener and QqLoginNotifyThread, and is bound to the
     * Looper of the thread that constructs QqLogin.
     */
    Handler messageHandler = new QqLoginHandler(this);

    /**
     * Shared by login and onActivityResult, so both SDK paths reach handleLoginToken through
     * QqLoginCallback.
     */
    IUiListener loginListener = new QqLoginCallback(this);

    public void handleLoginToken(JSONObject response) {

        try {
            // getString throws when a key is absent. The empty catch below then ends the method,
            // so no backend request is sent and no dialog is reopened.
            String token = response.getString("access_token");
            String expires = response.getString("expires_in");
            String openId = response.getString("openid");

            // All three values must be non-empty. Otherwise the method returns with the dialog
            // already closed by BaseQqLoginCallback.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {

                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);

                showProgressDialog();
                // Passes 2 as the third argument where WeChatLogin passes 1, and the backend reply
                // returns to this object's onSuccess, onError or onException.
                loginService.fetchThreadUserInfo(openId, token, 2, this);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 获取QQ用户信息
     */
    public void requestUserInfo() {

        // Builds a UserInfo from the current QQ token and hands its result to QqLoginListener,
        // which only posts it to the handler for logging.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new QqLoginListener(this);
            userInfo = new UserInfo(activity, tencent.getQQToken());
            userInfo.getUserInfo(listener);
            Log.i(LOG_TAG, userInfo.toString());
        }
    }

    public void showProgressDialog() {

        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        }

        progressDialog.setTitleText(activity.getResources().getString(R.string.thread_login_titles));
        // Not cancelable, so the dialog closes only through dismissProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.grey_color));
        progressDialog.show();
    }

    public void dismissProgressDialog() {

        // Does nothing when no dialog exists or it is already hidden, so each callback can call it
        // unconditionally.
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

        dismissProgressDialog();

        // threadLoginInfo is the tag of the backend lookup started in handleLoginToken.
        if (requestBean.getEvent_tag().equals(ApiParamNames.threadLoginInfo)) {

            // The TypeToken subclass keeps the generic Result<ThreadLoginUserInfo> type so Gson
            // can fill the body.
            Type type = new QqUserInfoTypeToken(this).getType();
            Result<ThreadLoginUserInfo> resultModel = GsonHolder.getGson().fromJson(result.toString(),
                    type);

            if (resultModel != null) {

                if (resultModel.code == 200) {

                    loginUserInfo = resultModel.body;

                    if (loginUserInfo != null) {

                        // Only an explicit 0 opens the binding screen. A null or any other value
                        // takes the branch that saves the login and enters the main tab.
                        if (loginUserInfo.isbinding != null && loginUserInfo.isbinding == 0) { // 未绑定

                            // 开启绑定页面
                            Intent intent = new Intent(activity, AccountRegistActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ThreadUserInfo", loginUserInfo);
                            bundle.putBoolean("isThreadLogin", true);
                            // The bundle holds the user info under "ThreadUserInfo" and the flag
                            // under "isThreadLogin", nested in the intent as "threadLoginBundle";
                            // renaming a key means changing the receiving screen as well.
                            intent.putExtra("threadLoginBundle", bundle);
                            activity.startActivity(intent);
                        } else {

                            Type loginInfoType = new QqLoginInfoTypeToken(this).getType();
                            // The same response text is parsed a second time, as
                            // Result<LoginInfo>, so it can be passed to loginWithResult.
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
                                activity.finish();
                            }
                        }
                    }
                } else {
                    // Any code other than 200 shows this toast, while a null parse result shows
                    // nothing.
                    activity.showToast("QQ注册失败");
                }
            }
        }

        // 当前用户信息
        if (requestBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            // These tags are checked independently of threadLoginInfo, and the raw response text
            // goes to accountStore without parsing.
            accountStore.queryLogin(result.toString());
        }

        // 是否登陆
        if (requestBean.getEvent_tag().equals(ApiParamNames.userAlive)) {
            accountStore.sendLoginCode(result.toString());
        }
    }
}
