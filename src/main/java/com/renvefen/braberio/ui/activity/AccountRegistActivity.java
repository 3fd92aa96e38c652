/*
 * Registration screen. During setup it creates the API helper objects and reads the chosen sex and
 * an optional third-party login bundle from the intent into registEntity. It then picks the avatar
 * arrays by sex and builds a pager that cannot be swiped, with one or two pages. The activity is
 * the listener for its own requests, and onSuccess dispatches on the response's event tag. A
 * successful registration saves the returned LoginInfo, opens MainTabActivity, closes this screen
 * and StartActivity, and, for third-party sign-ups, sends a third-party login with the new
 * credentials.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.RequestParams;
import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.AccountApi;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.LoginInfoApi;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.ThreadLoginApi;
import com.renvefen.braberio.api.impl.LoginRequest;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.impl.PointRequest;
import com.renvefen.braberio.api.impl.SessionApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.app.entity.AccountRegistEntity;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.widget.ForbidScrollViewPager;
import com.renvefen.braberio.ui.widget.PageView1;
import com.renvefen.braberio.ui.widget.SelectTextGrid;

import java.lang.reflect.Type;

/**
 * 注册入口Activity
 *
 */
public class AccountRegistActivity extends BaseTitleBarActivity implements BaseLoadedListener {

    public static boolean isRegistering = false;
    private SweetAlertDialog progressDialog;// loading dialog
    public PageView1 pageView;
    public SelectTextGrid textGrid;
    //avatarResIds[0] is boy,avatarResIds[1] is gril
    public int avatarResIds[][] = {
            {R.mipmap.boy1, R.mipmap.boy2, R.mipmap.boy3, R.mipmap.boy4, R.mipmap.boy5},
            {R.mipmap.girl1, R.mipmap.girl2, R.mipmap.girl3, R.mipmap.girl4, R.mipmap.girl5}};
    /**
     * These hold row references into avatarResIds, so they share storage with that table. Avatars
     * of the chosen sex come first.
     */
    public int[] primaryAvatars;
    public int[] secondaryAvatars;
    public String[] questions;
    private ForbidScrollViewPager viewPager;
    private GenernalPagerAdapter pagerAdapter;
    /**
     * Sized for one page. initViewPager replaces it with a two-element array for third-party
     * sign-ups.
     */
    private View pageViews[] = new View[1];
    /**
     * Collects the answers that buildRegistParams sends. The sex and nickName fields are
     * pre-filled from the intent in initTitleBarData.
     */
    public AccountRegistEntity registEntity = new AccountRegistEntity();
    private LoginInfoApi registPresenter;
    private LoginApi loginCachePresenter;
    private RemoteRequestApi submitPresenter;
    private LoginInfo loginInfo;
    /**
     * 0 means no sex was passed. The value 1 makes the girl avatars primary, and any other value
     * makes the boy avatars primary.
     */
    public int sex = 0;
    public int gridType = 1;
    public AccountApi statTracker;
    public ThreadLoginUserInfo threadUserInfo;
    private ThreadLoginApi threadLoginPresenter;
    /**
     * Set from the intent bundle. It decides both the two-page pager and the third-party login
     * that follows registration.
     */
    public boolean isThreadLogin = false;

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.fragment_login_register_txt);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {
    }

    @Override
    public void onRightIconClick() {
    }

    @Override
    public void setOnErrorListener() {
    }

    @Override
    public void setOnEmptyListener() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_regist;
    }

    @Override
    public void initTitleBarData() {
        // All five helpers are created before any request can be made. The callbacks below depend
        // on registPresenter, loginCachePresenter and statTracker.
        registPresenter = new SessionApiImpl();
        loginCachePresenter = new UserApiImpl();
        submitPresenter = new MiscApiImpl();
        statTracker = new PointRequest();
        threadLoginPresenter = new LoginRequest();
        if (getIntent() != null) {
            // A nonzero sex from the intent is copied into registEntity as a string. For example,
            // 2 becomes "2".
            sex = getIntent().getIntExtra("REGIST_SEX_EXTRA_DATA", 0);
            if (0 != sex) {
                registEntity.sex = "" + sex;
            }
            Bundle threadLoginBundle = getIntent().getBundleExtra("threadLoginBundle");
            if (null != threadLoginBundle) {
                isThreadLogin = threadLoginBundle.getBoolean("isThreadLogin", false);
                threadUserInfo = (ThreadLoginUserInfo) threadLoginBundle.getSerializable("ThreadUserInfo");
                // Third-party profile data overrides the intent extra: a non-empty nickName and a
                // non-null sex replace the earlier values, and that sex also drives the avatar
                // choice below.
                if (null != threadUserInfo) {
                    if (!TextUtils.isEmpty(threadUserInfo.nickName)) {
                        registEntity.nickName = threadUserInfo.nickName;
                    }
                    if (null != threadUserInfo.sex) {
                        sex = threadUserInfo.sex;
                        registEntity.sex = "" + threadUserInfo.sex;
                    }
                }

            }
        }
        questions = getResources().getStringArray(R.array.reg_questions);
        // Example: sex 1 makes girl1 to girl5 primary and boy1 to boy5 secondary, while sex 0 or 2
        // gives the reverse.
        if (sex == 1) {// gil's avatars
            primaryAvatars = avatarResIds[1];
            secondaryAvatars = avatarResIds[0];
        } else {// boy's avatars
            primaryAvatars = avatarResIds[0];
            secondaryAvatars = avatarResIds[1];
        }
        // Must run after the intent is read, because isThreadLogin decides how many pages are
        // built.
        initViewPager();

    }

    /**
     * The argument is parsed with Integer.parseInt before it reaches loadLoginInfo, so it must
     * hold a decimal integer. The progress dialog shown first is dismissed in the failure paths of
     * the registration callbacks.
     */
    public void requestRegist(String email) {
        showProgressDialog();
        registPresenter.loadLoginInfo(Integer.parseInt(email), this);
    }

    protected void initViewPager() {
        viewPager = (ForbidScrollViewPager) findViewById(R.id.pager);
        // init view pager
        viewPager.setNoScroll(true);
        //先做个判断，如果是第三方登陆，进来由两个view组成，反之就一个view
        if (isThreadLogin) {
            // Third-party sign-up: PageView1 is page 0 and the question grid is page 1.
            pageViews = new View[2];
            pageView = new PageView1(mContext);
            textGrid = new SelectTextGrid(mContext, gridType);
            pageViews[0] = pageView;
            pageViews[1] = textGrid;
        } else {
            // Normal sign-up: the question grid is the only page, and it is told that it is the
            // first page.
            textGrid = new SelectTextGrid(mContext, gridType);
            pageViews[0] = textGrid;

            textGrid.initAsFirstPage();
        }
        // The adapter is built only after pageViews has been filled for the chosen mode.
        pagerAdapter = new GenernalPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

    }

    public void getStatusBarHeight() {
        // The results of this request come back to this activity's listener callbacks.
        submitPresenter.deleteParams(buildRegistParams(), this);

    }

    /**
     * 封装注册资料对象
     * <p/>
     * return　RequestParams
     */
    public RequestParams buildRegistParams() {
        // Starts from the common phone parameters, then adds the cached user fields and the
        // registration answers. Each optional value is added only when present, so blank answers
        // are left out rather than sent empty.
        RequestParams params = RequestParamsHelper.toRequestParams(
                PhoneUtils.getCommonMapParams(), new RequestParams());
        // Sex, nickname and id are taken from the cached login, not from registEntity. Nothing is
        // added when no user info is cached.
        if (LoginUserInfo.getUserInfo() != null
                && LoginUserInfo.getUserInfo().userinfo != null) {
            if (LoginUserInfo.getUserInfo().userinfo.sex != null) {
                params.put("a69",
                        "" + LoginUserInfo.getUserInfo().userinfo.sex);
            }
            if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.nickName)) {
                params.put("a52",
                        LoginUserInfo.getUserInfo().userinfo.nickName);
            }
            if (LoginUserInfo.getUserInfo().userinfo.id != null) {
                params.put("a34",
                        "" + LoginUserInfo.getUserInfo().userinfo.id);
            }
        }
        // Example: an age of "25" with a blank educationLevel adds a1=25 and no a19 key.
        if (!StringUtils.isBlank(registEntity.age)) {
            params.put("a1", registEntity.age);
        }
        if (!StringUtils.isBlank(registEntity.educationLevel)) {
            params.put("a19", registEntity.educationLevel);
        }
        if (!StringUtils.isBlank(registEntity.kidney)) {
            params.put("a37", registEntity.kidney);
        }
        if (!StringUtils.isBlank(registEntity.loveType)) {
            params.put("a45", registEntity.loveType);
        }
        if (!StringUtils.isBlank(registEntity.purpose)) {
            params.put("a145", registEntity.purpose);
        }
        return params;
    }

    /**
     * Show the progressDialog
     */
    public void showProgressDialog() {
        // The dialog is created once and reused. The title, cancelability and bar colour are
        // applied again on each show.
        if (null == progressDialog) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        // 设置标题
        progressDialog.setTitleText(getResources().getString(
                R.string.register_titles));
        // The dialog cannot be cancelled, so it stays up until dismissProgressDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.getProgressHelper().setBarColor(
                getResources().getColor(R.color.grey_color));
        progressDialog.show();
    }

    /**
     * Close the progressDialog
     */
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 注册错误
     */
    @Override
    public void onError(AsyncBean bean, int code, String errMessage) {
        // Only a failed registration request gives user feedback and a tracking point. The
        // statistics tag branch does nothing.
        if (bean.getEvent_tag().equals(ApiParamNames.registrationSystem)) {
            showToast(getString(R.string.register_err));
            dismissProgressDialog();
            //注册失败埋点
            statTracker.checkAccount("YS_ANN_14_01", this);
        }
        if (bean.getEvent_tag().equals(ApiParamNames.pointStatistics)) {

        }
    }

    /**
     * 注册异常
     */
    @Override
    public void onException(AsyncBean bean, int code, String errMessage) {
        // Exceptions are handled the same way as errors in onError.
        if (bean.getEvent_tag().equals(ApiParamNames.registrationSystem)) {
            showToast(getString(R.string.register_err));
            dismissProgressDialog();
            //注册失败埋点
            statTracker.checkAccount("YS_ANN_14_01", this);
        }
        if (bean.getEvent_tag().equals(ApiParamNames.pointStatistics)) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (LoginUserInfo.checkLogin()) {
            }
            // Back always finishes this screen, and the event is then passed on to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(AsyncBean bean, Object response) {
        if (bean.getEvent_tag().equals(ApiParamNames.registrationSystem)) {// 请求快速注册接口
            // The token object's getType supplies the full generic type, so Gson parses the
            // response as Result<LoginInfo> with body filled as a LoginInfo.
            Type type = new AccountRegistLoginInfoToken(this).getType();
            Result<LoginInfo> loginResult = GsonHolder.getGson().fromJson(
                    response.toString(), type);
            // A null parse result skips both the success branch and the failure branch.
            if (null != loginResult) {
                if (loginResult.code == 200) {// 注册成功
                    loginInfo = loginResult.body;
                    // The new login is stored before this screen moves to MainTabActivity and
                    // finishes. StartActivity is closed as well, so back does not return to it.
                    registPresenter.saveLoginInfo(loginInfo);// save LoginInfo
                    loginCachePresenter.logout(this);
                    toNext(MainTabActivity.class);
                    finish();
                    AppManager.getAppManager()
                            .finishActivity(StartActivity.class);
                    // For third-party sign-ups, the new account's user id, name and password are
                    // copied into threadUserInfo before the third-party login is sent.
                    if (isThreadLogin) {
                        threadUserInfo.p2 = loginInfo.getUserId();
                        threadUserInfo.userName = loginInfo.getUserName();
                        threadUserInfo.password = loginInfo.getPassword();
                        requestThreadLogin();
                    }
                    // 注册成功 埋点
                    statTracker.checkAccount("YS_ANY_09_01",
                            AccountRegistActivity.this);
                } else {
                    // For a non-200 code, the dialog is hidden and any server message is toasted
                    // on whichever activity is current.
                    dismissProgressDialog();
                    if (!StringUtils.isBlank(loginResult.msg)
                            && null != LoadInitApplication.getCurActivity()) {
                        LoadInitApplication.getCurActivity().showToast(
                                loginResult.msg);
                    }
                    // 注册错误 埋点
                    statTracker
                            .checkAccount("YS_ANN_14_01", AccountRegistActivity.this);
                }

            }
        }
        // Preference submission is parsed as a raw Result, so its body is untyped. On code 200,
        // AccountActivity opens with REGIST_ACTIVITY_DATA set to 1 and this screen and
        // StartActivity close. Otherwise any server message is toasted.
        if (bean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {// 征友条件提交成功
            Result<String> submitResult = GsonHolder.getGson().fromJson(
                    response.toString(), Result.class);

            if (null != submitResult && submitResult.code == 200) {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("REGIST_ACTIVITY_DATA", 1);
                toNext(AccountActivity.class, bundle1);
                finish();
                AppManager.getAppManager()
                        .finishActivity(StartActivity.class);
            } else {
                if (null != submitResult && !StringUtils.isBlank(submitResult.msg)) {

                    showToast(submitResult.msg);
                }

            }
        }
        // Personal details: the raw response goes to queryLogin, and then loadCurrentLogin is
        // requested with this activity as the listener.
        if (bean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            //save login before get detail Info
            loginCachePresenter.queryLogin(response.toString());
            registPresenter.loadCurrentLogin(this);
        }
        // Welcome news: only a failed result that carries a message has a visible effect, which is
        // a toast.
        if (bean.getEvent_tag().equals(ApiParamNames.welcomeNews)) {
            Type type = new AccountRegistResultToken(this).getType();

            Result<String> loginResult = GsonHolder.getGson().fromJson(
                    response.toString(), type);
            if (null != loginResult && loginResult.code == 200) {

            } else {
                if (null != loginResult && !StringUtils.isBlank(loginResult.msg)) {
                    showToast(loginResult.msg);
                }
            }
        }
        // 注册成功之后的埋点
        if (bean.getEvent_tag().equals(ApiParamNames.pointStatistics)) {

        }

    }

    /**
     * 调用第三方登陆的接口
     */
    public void requestThreadLogin() {
        // Its one caller in this class fills threadUserInfo with the new account's credentials
        // first.
        threadLoginPresenter.threadLogin(threadUserInfo, this);

    }
}
