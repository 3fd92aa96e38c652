/*
 * Runs the splash screen. It loads constants, then after one second stops location updates and
 * tries an automatic login with the saved username and password. If no saved pair exists, it goes
 * straight to the start screen. Network replies come back through onSuccess, onError and
 * onException, which tell them apart by event tag. A successful login stores the user data and
 * posts a delayed START message, and SplashHandler then picks the next screen, schedules
 * InitDateService and finishes the splash. A failed login marks the user as LOGOUT and opens the
 * start or login screen instead.
 */
package com.renvefen.braberio.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.location.LocationManager;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.model.SplashModelImpl;
import com.renvefen.braberio.presenter.SplashPresenter;
import com.renvefen.braberio.service.InitDateService;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.SplashActivity;
import com.renvefen.braberio.ui.activity.StartActivity;
import com.renvefen.braberio.ui.activity.UploadIconActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

/**
 * Description ：闪屏页的业务逻辑实现类
 */
public class SplashPresenterImpl extends SplashPresenter {

    /**
     * Held strongly here, while SplashHandler keeps only a weak reference to the same activity.
     */
    SplashActivity mActivity;
    private SplashHandler mHandler;
    private LoginApi login;
    /**
     * Message code that SplashHandler reacts to; toStart posts it after DELAY_TIME, which is 1000
     * ms.
     */
    public static final int START = 1001;
    private static final long DELAY_TIME = 1000;

    /**
     * Kept from initLogin so onSuccess can hand the same credentials to loginWithResult once the
     * server answers.
     */
    private String usr;
    private String pwd;

    public SplashPresenterImpl(SplashActivity mActivity) {
        this.mActivity = mActivity;
        mHandler = new SplashHandler(mActivity);
        login = new UserApiImpl();
    }

    /**
     * 初始化登陆
     */
    final void initLogin() {

        // Both values must be non-empty, and TextUtils.isEmpty also treats null as empty; if
        // either is missing, no request is made.
        usr = LoginUserInfo.getUserName();
        pwd = LoginUserInfo.getPassword();
        if (!TextUtils.isEmpty(usr) && !TextUtils.isEmpty(pwd)) {
            // This presenter is the callback, so the reply arrives in onSuccess, onError or
            // onException under the customerLogin tag.
            login.login(usr, pwd, this);
        } else {
            toStartActivity();
        }
    }

    /**
     * 延迟进入下一页面
     */
    private void toStart() {
        mHandler.sendEmptyMessageDelayed(START, DELAY_TIME);
    }

    /**
     * 跳转到启动页面.
     */
    private void toStartActivity() {
        // Finishing the splash keeps the back button from returning to it.
        mActivity.toNext(StartActivity.class);
        mActivity.finish();
    }

    @Override
    public void initViewDate() {
        // The older screens' settings lists (TableConst) are loaded at each start.
        new SplashModelImpl().onLoadConst();
        // Posts to the current thread's looper; after 1000 ms it stops location updates and only
        // then starts the login.
        new Handler().postDelayed(new Runnable() { // 1秒后初始化登录
            public void run() {
                LocationManager.getInstance().stop();
                initLogin();
            }
        }, 1000L);
    }

    @Override
    public void onError(AsyncBean data, int errornum, String message) {
        // 请求数据失败.
        if (data.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            LoginUserInfo.setUserType(UserType.LOGOUT);
            toStartActivity();
        }

    }

    @Override
    public void onException(AsyncBean data, int errornum, String exception) {
        if (data.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            LoginUserInfo.setUserType(UserType.LOGOUT);
            toStartActivity();
        }
    }

    @Override
    public void onSuccess(AsyncBean data, Object result) {
        // A null result is ignored entirely, whatever the tag.
        if (result != null) {
            if (data.getEvent_tag().equals(ApiParamNames.customerLogin)) {// 登录数据请求
                // The anonymous TypeToken subclass keeps the generic type Result<LoginInfo> so
                // Gson can build the body as a LoginInfo.
                Type type = new TypeToken<Result<LoginInfo>>() {
                }.getType();
                Result<LoginInfo> results = GsonHolder.getGson().fromJson(result.toString(), type);
                // Only code 200 counts as success; any other code, or a null parse, takes the
                // failure branch.
                if (results != null && results.code == 200) {
                    // 登录成功.
                    //保存用户个人信息.
                    login.loginWithResult(usr, pwd, results);
                    result = result.toString();
                    // Passes this presenter as the callback, so any reply to this call is handled
                    // by the same tag checks below.
                    login.logout(this);
                    //初始化登录数据.
                    toStart();
                } else {// 登陆失败
                    // A server message is shown only when it is not blank; the login screen opens
                    // either way.
                    if (results != null && !StringUtils.isBlank(results.msg)) {
                        mActivity.showToast(results.msg);
                    }
                    mActivity.toNext(LoginActivity.class);
                    mActivity.finish();
                    LoginUserInfo.setUserType(UserType.LOGOUT);
                }

            }
            // These tag checks are separate ifs, not else-ifs; each hands the raw reply string to
            // the login API.
            if (data.getEvent_tag().equals(ApiParamNames.personalDetails)) {// 个人详细信息数据请求
                login.queryLogin(result.toString());
            }

            if (data.getEvent_tag().equals(ApiParamNames.userAlive)) {// 心跳包
                login.sendLoginCode(result.toString());
            }
        }
    }


    /**
     * Inner, non-static class: it routes through the weak reference but starts the service through
     * the presenter's mActivity.
     */
    class SplashHandler extends Handler {
        WeakReference<SplashActivity> mWeakReferenceActivitys;

        public SplashHandler(SplashActivity activity) {
            this.mWeakReferenceActivitys = new WeakReference<SplashActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    // The upload-icon screen opens for a logged-in user whose photoUrl is blank,
                    // or whose photoUrl is set and photoStatus equals 3. For example, photoUrl ""
                    // leads to upload, while a set photoUrl with photoStatus 1 leads to the main
                    // tab. A missing user info or a non-LOGIN type also leads to the main tab.
                    if(LoginUserInfo.getUserInfo() != null
                        && LoginUserInfo.getUserInfo().userinfo != null
                        && LoginUserInfo.getUserType() == UserType.LOGIN
                        && StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.photoUrl)){
                        mWeakReferenceActivitys.get().toNext(UploadIconActivity.class);
                    }else if(LoginUserInfo.getUserInfo() != null
                            && LoginUserInfo.getUserInfo().userinfo != null
                            && LoginUserInfo.getUserType() == UserType.LOGIN
                            && !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.photoUrl)
                            &&  LoginUserInfo.getUserInfo().userinfo.photoStatus == 3 ){
                        mWeakReferenceActivitys.get().toNext(UploadIconActivity.class);
                    }else{
                        mWeakReferenceActivitys.get().toNext(MainTabActivity.class);
                    }
                    // Starts InitDateService 2000 ms after routing, which is after the splash has
                    // already been finished below.
                    new Handler().postDelayed(new Runnable() { // 延迟
                    public void run() {
                        Intent intent = new Intent(mActivity, InitDateService.class);
                        mActivity.startService(intent);
                    }
                    }, 2000L);
                    mWeakReferenceActivitys.get().finish();
                    break;
            }
        }
    }
}
