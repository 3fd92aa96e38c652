/*
 * Second step of the registration pager: it takes a phone number and password, pre-filled from
 * LoginUserInfo, validates them on the next button, stores them in the activity's registData and
 * asks the user to confirm the number in a PromptDialog. Only on confirm does createSmsCode post
 * the phone number to the server. A 200 reply moves the pager from page 1 to page 2 and hands the
 * number to page2, whose setPhoneText starts the resend countdown. createSmsCode is public because
 * RegPage2's resend link calls it again while the pager is already on page 2.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.entity.http.Result;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.ui.activity.RegisterActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册第二步Page
 */
public class RegPage1 extends LibLinearLayout {

    /**
     * Public, like mPass, so RegPage2 can clear both fields through mContext.page1 once
     * registration succeeds.
     */
    public EditText mPhone;

    public EditText mPass;

    private RegisterActivity mContext;

    private View mNext;

    public RegPage1(Context context) {
        super(context);
        init(context);
    }

    public RegPage1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = (RegisterActivity) context;
        LayoutInflater.from(mContext).inflate(R.layout.reg_pager1, this);
        mPhone = $(R.id.editText1);
        mPhone.setText(LoginUserInfo.getRegisterPhone());
        mPass = $(R.id.editText2);
        mPass.setText(LoginUserInfo.getRegisterPassword());
        mNext = $(R.id.next);
        // 下一页
        mNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (Utils.validText(mPhone, R.string.phone_null_str)
                        && Utils.validText(mPass, R.string.pass_null)) {
                    // registData is filled before the format checks, so a rejected number or
                    // password still stays in registData until the next attempt overwrites it.
                    mContext.registData.phone = mPhone.getText().toString();
                    mContext.registData.pass = mPass.getText().toString();
                    // Format errors are shown on the field itself with setError, while the
                    // whitespace and length rules below use toasts.
                    if (!Validation.isMobile(mContext.registData.phone)) {
                        mPhone.setError(mContext.getString(R.string.pls_correct_phone_number));
                        return;
                    }

                    if (!Validation.isNUMPASS6(mContext.registData.pass)) {
                        mPass.setError(mContext.getString(R.string.pls_pass_error_prompt));
                        return;
                    }

                    String pass = mPass.getText().toString();
                    // 校验密码, 不能包含空格
                    Pattern pattern = Pattern.compile("^$|\\s+");
                    Matcher matcher = pattern.matcher(pass);
                    boolean findWhiteSpace = matcher.find();
                    if (findWhiteSpace) {
                        mContext.showToast("\u5bc6\u7801\u4e0d\u80fd\u5305\u542b\u7a7a\u683c");
                        return;
                    }
                    // 校验密码长度
                    if (TextUtils.isEmpty(pass) || pass.length() < 6 || pass.length() > 16) {
                        mContext.showToast("\u8bf7\u8f93\u51656-16\u4f4d\u5bc6\u7801");
                        return;
                    }
                    // The SMS request is sent only from onConfirm; cancelling leaves the user on
                    // this page with registData already updated.
                    PromptDialog dlg = new PromptDialog(mContext);
                    dlg.show(String.format("\u6211\u4eec\u5c06\u53d1\u9001\u9a8c\u8bc1\u7801\u77ed\u4fe1\u5230\n +86 %s", mContext.registData.phone), new PromptDialog.PromptListener() {

                        @Override
                        public void onConfirm() {
                            createSmsCode();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, true);
                    dlg.setPromptTitle("\u786e\u8ba4\u624b\u673a\u53f7\u7801");
                }
            }
        });
    }

    /**
     * Sends the phone number under key a81 and the constant "1" under a92; the result is handled
     * in the callback and not returned.
     */
    public void createSmsCode() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("a81", mContext.registData.phone);
        param.put("a92", "1");

        HttpRequest request = new HttpRequest("http://uc.social-app.example/lp-author-msc/f_118_10_1.service", param, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Type type = new TypeToken<Result<?>>() {}.getType();
                Result<?> result = GsonHolder.getGson().fromJson(t, type);
                // A null parse result, such as Gson gives for an empty body, takes the same
                // failure toast as a non-200 code.
                if (result != null && result.code == 200) {
                    // Advances only while the pager is on index 1. A resend from page 2 (index 2)
                    // leaves the pager where it is, and RegPage2 restarts its own countdown.
                    if (mContext.viewPager.getCurrentItem() == 1) {
                        mContext.viewPager.setCurrentItem(mContext.viewPager.getCurrentItem() + 1);
                        mContext.page2.setPhoneText(mContext.registData.phone);
                    }
                } else {
                    mContext.showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                // Network failures show the same toast as a rejected reply, and the pager does not
                // move.
                mContext.showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25");
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }
        });
        request.send();
    }

}
