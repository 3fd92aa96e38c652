/*
 * Drives the second reset screen. resetPassword validates the new password and sends it with the
 * phone and code taken from the intent. onSuccess routes each answer by its tag: a successful
 * reset starts a log-in with the same phone and password, which reports back to this listener. A
 * successful log-in is stored and opens the home screen, and personal details go to queryLogin.
 * phone and password are kept in fields so the log-in after the reset can use them.
 */
package braberio.renvefen.com.login.controller;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.ui.ResetPwdForModPassWordActivity;

/**
 * Reset password, step two, as the program's password finder does it: the new password (6 to 16
 * characters, typed twice) goes to the server's reset with the phone and the SMS code of step
 * one; the server checks the code. The member then logs in with the new password and the home
 * screen opens.
 */
public class ResetPwdModPasswordController implements BaseLoadedListener {

    private final ResetPwdForModPassWordActivity activity;
    private final UserApiImpl loginApi = new UserApiImpl();
    private String phone;
    private String password;

    public ResetPwdModPasswordController(ResetPwdForModPassWordActivity activity) {
        this.activity = activity;
    }

    public void resetPassword() {
        // Read from the intent on every call, so the value comes from the screen's launch extras
        // and not from user input.
        phone = activity.getIntent().getStringExtra("phoneNumber");
        password = activity.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(activity, activity.getString(R.string.pass_null));
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(activity, "请输入6-16位密码");
        } else if (StringUtils.validTexteEqually(activity.passwordInput, activity.confirmPasswordInput,
                activity.getString(R.string.inconformity))) {
            // The shared phone parameters are converted into the RequestParams form that this API
            // takes.
            RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
            params.put("a81", phone);
            params.put("a56", password);
            // The confirmation field is sent as well, and the code comes from the intent's "code"
            // extra.
            params.put("a115", StringUtils.getEditTextValue(activity.confirmPasswordInput));
            params.put("a93", activity.getIntent().getStringExtra("code"));
            new MiscApiImpl().searchParams(params, this);
        }
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        String tag = callBean.getEvent_tag();
        // A personal-details answer is handed on and returns before the result is parsed.
        if (tag.equals(ApiParamNames.personalDetails)) {
            loginApi.queryLogin(obj.toString());
            return;
        }
        Result<LoginInfo> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<LoginInfo>>() {
        }.getType());
        // A failure under any tag shows the server's message only when it is not blank; no dialog
        // is dismissed, because this controller shows none.
        if (result == null || result.code != 200) {
            if (result != null && !StringUtils.isBlank(result.msg)) {
                ToastUtils.showToast(activity, result.msg);
            }
        } else if (tag.equals(ApiParamNames.resetPassword)) {
            ToastUtils.showToast(activity, activity.getString(R.string.up_pass_succ));
            // The log-in passes this same listener, so its answer comes back through onSuccess.
            loginApi.login(phone, password, this);
        } else if (tag.equals(ApiParamNames.customerLogin)) {
            // The phone number kept in the field serves as the account name for the stored log-in.
            loginApi.loginWithResult(phone, password, result);
            loginApi.logout(this);
            UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.HOME, null));
            activity.finish();
        }
    }

    /**
     * API errors and exceptions are silent, so a failed reset or log-in leaves the screen
     * unchanged.
     */
    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
