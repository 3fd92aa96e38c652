/*
 * Drives the start screen, where a user can register by choosing a sex or can log in with an
 * account, QQ or WeChat. initViewDate wires the five buttons to onClick, which ignores taps while
 * the app's update prompt is showing. Choosing boy or girl opens a confirm dialog. Confirming
 * stores the sex, shows a progress dialog and sends a registration request with this presenter as
 * the callback. In onSuccess, a registrationSystem reply with code 200 saves the session, calls
 * logout with this presenter and opens the main tab screen. A personalDetails reply is passed to
 * queryLogin and followed by loadCurrentLogin, and a welcomeNews reply is logged or shown as a
 * toast. A failed registration shows an error toast and closes the progress dialog.
 */
package com.renvefen.braberio.presenter.impl;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.logging.config.DebugLog;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.AccountApi;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.LoginInfoApi;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.impl.PointRequest;
import com.renvefen.braberio.api.impl.SessionApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.presenter.StartPresenter;
import com.renvefen.braberio.thirdlogin.WeChatLogin;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.StartActivity;
import com.renvefen.braberio.ui.widget.SexSelectDialog;
import com.renvefen.braberio.ui.widget.SexSelectListener;
import com.renvefen.braberio.update.UpApp;

import java.lang.reflect.Type;

public class StartPresenterImpl extends StartPresenter implements View.OnClickListener {

    StartActivity mActivity;
    private AccountApi statisticsIteractor;
    /**
     * Sex-confirm dialog; a new one is built only when none is showing.
     */
    private SexSelectDialog dialog;
    /**
     * Progress dialog created lazily by showDialog and reused for later registrations.
     */
    private SweetAlertDialog mDialog;
    private LoginInfoApi mIteractor;
    private LoginApi loginIteractor;
    private RemoteRequestApi personIteractor;
    private LoginInfo loginInfo;

    public StartPresenterImpl(StartActivity mActivity) {
        this.mActivity = mActivity;
        mIteractor = new SessionApiImpl();
        loginIteractor = new UserApiImpl();
        personIteractor = new MiscApiImpl();
        statisticsIteractor = new PointRequest();

    }

    /**
     * Does nothing if the progress dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Calls logout with this presenter as the callback, so its reply reaches onSuccess.
     */
    public void getUserData() {
        loginIteractor.logout(this);
    }

    /**
     * Dereferences the activity's views directly, so they must already be bound before
     * initViewDate runs.
     */
    public void initListener() {
        mActivity.boyView.setOnClickListener(this);
        mActivity.girlView.setOnClickListener(this);
        mActivity.buttonView.setOnClickListener(this);
        mActivity.qqLoginButton.setOnClickListener(this);
        mActivity.wxLoginButton.setOnClickListener(this);
    }

    @Override
    public void initViewDate() {
        initListener();
    }

    @Override
    public void onClick(View v) {
        // A null UpdatePromptDialog counts as not showing; while it is visible, every tap is
        // dropped.
        if(UpApp.UpdatePromptDialog == null || !UpApp.UpdatePromptDialog.isShowing()){
            switch (v.getId()) {
                // "1" stands for boy and "2" for girl; toRegister later parses the string to the
                // int 1 or 2.
                case R.id.boy:
                    MobclickAgent.onEvent(mActivity, "YS_SMAN_04_01");
                    toRegist("1");
                    break;
                case R.id.girl:
                    MobclickAgent.onEvent(mActivity, "YS_SWOMAN_05_01");
                    toRegist("2");
                    break;
                case R.id.button:
                    toLogin();
                    break;
                case R.id.qq_login:
                    qqLogin();
                    break;
                case R.id.wx_login:
                    wxLogin();
                    break;
            }
        }
    }

    @Override
    public void onError(AsyncBean data, int errornum, String message) {

        // A failed registration shows a toast, closes the progress dialog and logs an analytics
        // event; onException does the same.
        if (data.getEvent_tag().equals(ApiParamNames.registrationSystem)) {
            mActivity.showToast(mActivity.getString(R.string.register_err));
            dismissDialog();
            MobclickAgent.onEvent(mActivity, "YS_ANN_14_01");
        }

        if (data.getEvent_tag().equals(ApiParamNames.pointStatistics)) {
        }
    }

    @Override
    public void onException(AsyncBean data, int errornum, String exception) {
        if (data.getEvent_tag().equals(ApiParamNames.registrationSystem)) {
            mActivity.showToast(mActivity.getString(R.string.register_err));
            dismissDialog();
            MobclickAgent.onEvent(mActivity, "YS_ANN_14_01");
        }

        if (data.getEvent_tag().equals(ApiParamNames.pointStatistics)) {
        }


    }

    @Override
    public void onSuccess(AsyncBean data, Object result) {
        if (data.getEvent_tag().equals(ApiParamNames.registrationSystem)) {
            Type type = new TypeToken<Result<LoginInfo>>() {
            }.getType();
            // Parses result.toString() as Result<LoginInfo>; if the parse gives null, neither
            // branch runs.
            Result<LoginInfo> results = GsonHolder.getGson().fromJson(result.toString(), type);
            if (results != null) {
                if (results.code == 200) {
                    // The body is cast to LoginInfo and kept in a field, then saved through the
                    // session API as the temporary account.
                    loginInfo = (LoginInfo) results.body;
                    //保存临时账户信息
                    mIteractor.saveLoginInfo(loginInfo);
                    MobclickAgent.onEvent(mActivity, "YS_ANY_09_01");
                    //访问个人详情数据资料
                    getUserData();
                    mActivity.toNext(MainTabActivity.class);
                    mActivity.finish();
                } else {
                    dismissDialog();
                    if (!StringUtils.isBlank(results.msg)) {
                        mActivity.showToast(results.msg);
                    }
                    // The error report holds both the raw reply and the request params, so the
                    // failed call can be followed.
                    MobclickAgent.reportError(mActivity, "data-->" + result.toString() + "Params-->" + data.getParams().toString());
                    MobclickAgent.onEvent(mActivity, "YS_ANN_14_02");
                }
            }
        }

        if (data.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            loginIteractor.queryLogin(result.toString());
            //开启心跳包
            mIteractor.loadCurrentLogin(this);
        }

        if (data.getEvent_tag().equals(ApiParamNames.welcomeNews)) {
            // A wildcard Result is used because only code and msg are read.
            Type type = new TypeToken<Result<?>>() {
            }.getType();
            Result<?> results = GsonHolder.getGson().fromJson(result.toString(), type);
            if (results != null && results.code == 200) {
                DebugLog.d("sentwelcom", results.msg);
            } else if (results != null && !StringUtils.isBlank(results.msg)) {
                mActivity.showToast(results.msg);
            }
        }

        if (data.getEvent_tag().equals(ApiParamNames.pointStatistics)) {
        }

    }

    @Override
    public void qqLogin() {
        mActivity.loginHelper.login();
    }

    @Override
    public void sentWelcomeNews() {
    }

    /**
     * Set non-cancelable so the user cannot close it while registration is running; the title and
     * bar color are set again on every show.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        }
        mDialog.setTitleText(mActivity.getResources().getString(R.string.register_titles));
        mDialog.setCancelable(false);
        mDialog.getProgressHelper().setBarColor(mActivity.getResources().getColor(R.color.grey_color));
        mDialog.show();
    }


    /**
     * The check keeps repeated taps from stacking dialogs; any value other than "1" builds the "2"
     * dialog.
     */
    public void showSexDialog(final String s) {
        if (dialog == null || !dialog.isShowing()) {
            if(s.equals("1")){
                dialog = new SexSelectDialog(mActivity,"1");
            }else{
                dialog = new SexSelectDialog(mActivity,"2");
            }
            dialog.show(mActivity.getResources()
                    .getString(R.string.regist_dialog_title),
                new SexSelectListener() {

                    @Override
                    public void onConfirm() {
                        // cancel
                        MobclickAgent.onEvent(mActivity, "YS_cancel_btn_15_01");
                    }

                    // This callback is the path that registers: it stores the sex on registEntity
                    // and calls toRegister.
                    @Override
                    public void onCancel() {
                        // ok
                        mActivity.registEntity.sex = s;
                        toRegister(s);
                        if (s.equals("1")) {
                            MobclickAgent.onEvent(mActivity, "YS_sman_btn_12_01");
                        } else {
                            MobclickAgent.onEvent(mActivity, "YS_swoman_btn_13_01");
                        }
                    }
                }, true);
        }
    }

    @Override
    public void toLogin() {
        mActivity.toNext(LoginActivity.class);
        mActivity.finish();
    }

    @Override
    public void toRegist(String s) {
        try {
            // The dialog opens only when tapCount is 0; an exception is sent to analytics instead
            // of crashing.
            if (mActivity.tapCount == 0) {
                showSexDialog(s);
            }
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e.getMessage());
        }
    }

    public void toRegister(String s) {
        try {
            showDialog();
            MobclickAgent.onEvent(mActivity, "toRegister");
            // 注册
            mIteractor.loadLoginInfo(Integer.parseInt(s), this);
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e.getMessage());
        }
    }

    @Override
    public void wxLogin() {
        WeChatLogin.getInstance().login(mActivity);
    }


}
