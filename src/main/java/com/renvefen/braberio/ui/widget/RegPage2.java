/*
 * Final registration step: it shows the confirmed phone number with a 60-second countdown that
 * becomes a resend link, and takes the SMS code. The finish button requires the agreement
 * checkbox, shows a loading dialog and starts a chain in which each network stage starts only from
 * the previous stage's success callback: register, login, completgInfo, autoLogin, then opening
 * MainTabActivity and uploadHead. register saves the new account to LoginUserInfo and clears the
 * inputs of pages 0 and 1. mDlg is shared by showDialog and hideDialog so that any stage can
 * dismiss the dialog opened in checkSmsCode.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.RegUserInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.CountDown;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.UMStatis;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.RegisterActivity;
import com.renvefen.braberio.web.WebActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册第三步Page
 */
public class RegPage2 extends LibLinearLayout {

    /**
     * Log tag passed to LOG.D at each stage of the chain.
     */
    private String TAG = "\u6ce8\u518c\u7b2c\u4e09\u6b65";

    private TextView mPhone;

    private EditText mSmsCode;

    private View mFinish;

    private RegisterActivity mContext;

    private TextView mCountText;

    private CheckBox pCbox;

    private View mPtext;

    private CustomDialog mDlg;

    public RegPage2(Context context) {
        super(context);
        init(context);
    }

    public RegPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = (RegisterActivity) context;
        LayoutInflater.from(mContext).inflate(R.layout.reg_pager2, this);
        mSmsCode = $(R.id.editText2);
        mFinish = $(R.id.finish);
        mPhone = $(R.id.textView41);
        mCountText = $(R.id.textView29);
        mFinish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (Utils.validText(mSmsCode, R.string.sms_code_null)) {
                    checkSmsCode();
                }
            }
        });

        mPtext = $(R.id.p_text);
        mPtext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                WebActivity.loadAssetsHTML(mContext, "file:///android_asset/html/useragreement.html");
            }
        });
        pCbox = $(R.id.p_cbox);

    }

    /**
     * Remembers the last number given to setPhoneText, so the resend link can restart the
     * countdown with the same number.
     */
    private String phoneStr = "";

    public void setPhoneText(final String phone) {
        phoneStr = phone;
        // A null or empty phone leaves the label unchanged, but the countdown still starts.
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText("+86 " + phone);
        }
        // ARGB color used while counting; the finish listener switches the text to a different
        // ARGB color when it turns the label into a resend link.
        mCountText.setTextColor(0xff999999);
        // A new 60-second CountDown is created on each call and fills %d in the format with the
        // remaining seconds. The resend click is attached only in onFinish, so it cannot start
        // before the current countdown has ended.
        CountDown coundDown = new CountDown(mCountText, 60, "\u63a5\u53d7\u77ed\u4fe1\u5927\u7ea6\u9700\u8981%d\u79d2");
        coundDown.start();
        coundDown.setOnFinishListener(new CountDown.OnFinishListener() {

            @Override
            public void onFinish() {
                // 重新发送验证码
                mCountText.setTextColor(0xff2783f5);
                mCountText.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                mCountText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Asks page1 to send a new code; the pager is already on index 2, so that
                        // callback does not move it. The countdown restarts immediately, whatever
                        // the request returns.
                        mContext.page1.createSmsCode();
                        setPhoneText(phoneStr);
                    }
                });
            }
        });

    }

    /**
     * The agreement checkbox must be checked before anything is sent. The loading dialog is shown
     * before the code is validated again and stored in registData.mobileShortMsg for register.
     */
    private void checkSmsCode() {
        if (!pCbox.isChecked()) {
            mContext.showToast("\u8bf7\u5148\u9605\u8bfb\u7528\u6237\u6ce8\u518c\u534f\u8bae");
        } else {
            showDialog();

            if (Utils.validText(mSmsCode, R.string.sms_code_null)) {
                String code = mSmsCode.getText().toString();
                mContext.registData.mobileShortMsg = code;
                register();
            }

        }
    }

    /**
     * Builds the request from registData: the phone under a81, the password under both a56 and
     * a115, the SMS code under a93, and PhoneUtils.getIMEI under a151.
     */
    private void register() {
        Map<String, String> param = new HashMap<String, String>();
        // 用户名
        param.put("a81", mContext.registData.phone);
        // 用户密码
        param.put("a56", mContext.registData.pass);
        // 用户密码
        param.put("a115", mContext.registData.pass);
        // 手机获取的验证码
        param.put("a93", mContext.registData.mobileShortMsg);
        // 设备号
        param.put("a151", PhoneUtils.getIMEI(mContext));
        HttpRequest request = new HttpRequest("https://uc.social-app.example/lp-author-msc/f_119_10_1.service", param, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The loading dialog is dismissed as soon as any reply arrives, so the login and
                // profile stages that follow run without it.
                hideDialog();
                Type type = new TypeToken<Result<RegUserInfo>>() {}.getType();
                Result<RegUserInfo> result = GsonHolder.getGson().fromJson(t, type);
                // A non-200 code only records the LOSE statistic under 1014; no message is shown
                // to the user.
                if (result.code == 200) {
                    UMStatis.UMStatistics(1014, UMStatis.UMStatisticsValues.SUCC,
                            mContext);
                    LOG.D(TAG, "\u63d0\u4ea4\u7528\u6237\u540d\u548c\u5bc6\u7801\u901a\u8fc7----2");
                    // Phone and password are copied into both name/userName and pwd/password
                    // before LoginUserInfo.saveUser, and the number is also recorded as the bound
                    // phone.
                    LoginInfo registLoginInfo = new LoginInfo();
                    registLoginInfo.name = mContext.registData.phone;
                    registLoginInfo.pwd = mContext.registData.pass;
                    registLoginInfo.userName = mContext.registData.phone;
                    registLoginInfo.password = mContext.registData.pass;
                    registLoginInfo.sessionId = result.body.msgNotReadCount;
                    registLoginInfo.userId = result.body.userId;
                    LoginUserInfo.saveUser(registLoginInfo);
                    LoginUserInfo.setBindingPhone(mContext.registData.phone);
                    LoginUserInfo.setIsBinding(true);

                    // Clears the earlier pages' inputs once the account exists, then continues to
                    // login.
                    mContext.page0.mNickName.setText("");
                    mContext.page0.mBirth.setText("");
                    mContext.page1.mPhone.setText("");
                    mContext.page1.mPass.setText("");
                    login();
                } else {
                    UMStatis.UMStatistics(1014,
                            UMStatis.UMStatisticsValues.LOSE, mContext);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                hideDialog();
                UMStatis.UMStatistics(1014,
                        UMStatis.UMStatisticsValues.LOSE, mContext);
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }
        });
        request.send();
    }

    /**
     * Logs in with the new phone and password. Success moves on to completgInfo; failure hides the
     * dialog and shows a toast; onLoading and onLoadAbnormal do nothing.
     */
    private void login() {
        new LoginModelImpl().execute(mContext.registData.phone,
                mContext.registData.pass, new Model.Callback() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadSuccess(Object obj) {
                LOG.D(TAG,
                        "\u767b\u5f55\u4e00\u6b21\u901a\u8fc7\uff0c\u83b7\u5f97P1 P2----3");
                completgInfo();
            }

            @Override
            public void onLoadAbnormal() {

            }

            @Override
            public void onLoadFailure(Exception e) {
                hideDialog();
                mContext.showToast("\u6ce8\u518c\u7684\u7528\u6237\u540d\u548c\u5bc6\u7801\u767b\u5f55\u5931\u8d25!");
            }
        });
    }

    /**
     * Sends the profile gathered by RegPage0: sex as "1" or "2", birth as yyyy-MM-dd text,
     * nickname, and the intent enumValue. Only a 200 code continues to autoLogin; any other code
     * ends the chain here.
     */
    private void completgInfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("a69", mContext.registData.sex);
        param.put("a4", mContext.registData.birth);
        param.put("a52", mContext.registData.nickName);
        param.put("a145", mContext.registData.intent);

        HttpRequest request = new HttpRequest("http://busmsc.social-app.example/lp-bus-msc/f_108_11_2.service", param, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Result<?> result = GsonHolder.getGson().fromJson(t, Result.class);
                if (result.code == 200) {
                    new LoginModelImpl().autoLogin(new Model.Callback<Object>() {

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoadSuccess(Object obj) {
                            LOG.D(TAG,
                                    "\u5b8c\u5584\u8d44\u6599----4");
                            // After the activity is finished, uploadHead still reads
                            // registData.headFile from the same activity object, so the upload is
                            // sent after the screen has closed.
                            mContext.openActivity(MainTabActivity.class);
                            mContext.finish();
                            uploadHead();


                        }

                        @Override
                        public void onLoadFailure(Exception e) {
                            hideDialog();
                            mContext.showToast("\u5b8c\u5584\u8d44\u6599\u5931\u8d25!");
                        }

                        @Override
                        public void onLoadAbnormal() {

                        }
                    });

                }
            }
        });
        request.send();

    }

    /**
     * Sends registData.headFile as a file part named a102 with an empty parameter map; the reply
     * is parsed and discarded.
     */
    private void uploadHead() {
        HashMap<String, String> map = new HashMap<>();
        HttpRequest request = new HttpRequest("http://filemsc.social-app.example/lp-file-msc/f_107_10_2.service?", map,
                "a102", mContext.registData.headFile,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        GsonHolder.getGson().fromJson(t, Result.class);
                    }

                });
        request.send();
    }

    public TextView getPhone() {
        return mPhone;
    }


    /**
     * 正在加载提示
     */
    private void showDialog() {
        // Creates a new CustomDialog on every call and keeps it in mDlg for hideDialog; any
        // exception while showing it is only printed.
        try {
            mDlg = new CustomDialog(mContext);
            mDlg.show();
            mDlg.setShowText("\u8bf7\u7a0d\u540e...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDialog() {
        try {
            // A dialog that was never created or is already dismissed makes this a no-op, so the
            // stages can call it more than once.
            if (mDlg != null && mDlg.isShowing())
                mDlg.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
