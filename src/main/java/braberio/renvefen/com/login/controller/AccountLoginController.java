/*
 * One listener takes every answer of the log-in API, and the event tag decides what an answer
 * means. login() checks the fields and the network, keeps the account and password, shows the
 * loading dialog and starts the request. onSuccess either hands a personal-details answer to
 * queryLogin or reads a log-in result, which on code 200 is stored with the kept credentials
 * before the home screen opens. Errors matter only for the log-in request.
 */
package braberio.renvefen.com.login.controller;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.ui.AccoutLoginActivity;
import braberio.renvefen.com.login.ui.OneKeyRegisterActivity;
import braberio.renvefen.com.login.ui.ResetPwdForGetMessageActivity;

/**
 * Account log-in: the account and password go to the program's log-in (UserApiImpl), whose
 * server checks them; the member it answers becomes the program's signed-in member, his details
 * are fetched and the home screen opens.
 */
public class AccountLoginController implements BaseLoadedListener {

    private final AccoutLoginActivity activity;
    private final UserApiImpl loginApi = new UserApiImpl();
    /**
     * Set by login() and read back in onSuccess for loginWithResult; a second login() before the
     * first answer arrives overwrites them.
     */
    private String account;
    private String password;

    public AccountLoginController(AccoutLoginActivity activity) {
        this.activity = activity;
    }

    public void login() {
        // The password is checked only once the account passes, so one error is shown at a time.
        if (!StringUtils.validText(activity.accountInput, R.string.login_usr_null)
                || !StringUtils.validText(activity.passwordInput, R.string.login_pwd_null)) {
            return;
        }
        // Checked before the loading dialog is shown, so a missing network leaves no dialog up.
        if (!NetWorkUtils.isConnectNet(activity)) {
            ToastUtils.showToast(activity, activity.getString(R.string.network_lose));
            return;
        }
        account = activity.accountInput.getText().toString();
        password = activity.passwordInput.getText().toString();
        // Dismissed in onSuccess for a log-in answer, or in onError for a customerLogin failure.
        LoadingDialog.show(activity);
        loginApi.login(account, password, this);
    }

    public void registerOneKey() {
        OneKeyRegisterActivity.start(activity);
    }

    public void forgetPassword() {
        ResetPwdForGetMessageActivity.start(activity);
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        // A personal-details answer returns before the dialog is touched or the body is parsed as
        // a log-in result.
        if (callBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            loginApi.queryLogin(obj.toString());
            return;
        }
        LoadingDialog.dismiss();
        Result<LoginInfo> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<LoginInfo>>() {
        }.getType());
        // Only code 200 counts as success; a null result or any other code falls to the failure
        // branch.
        if (result != null && result.code == 200) {
            loginApi.loginWithResult(account, password, result);
            loginApi.logout(this);
            UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.HOME, null));
            activity.finish();
        } else {
            // A failed answer resets the user type to LOGOUT and shows the server's message, or
            // the generic log-in error when that message is blank or the result is null.
            LoginUserInfo.setUserType(UserType.LOGOUT);
            ToastUtils.showToast(activity, result != null && !StringUtils.isBlank(result.msg) ? result.msg
                    : activity.getString(R.string.login_err));
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
        // Failures with any other tag, such as a personal-details fetch, are ignored, so they
        // raise no toast after the home screen has opened.
        if (callBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            LoadingDialog.dismiss();
            LoginUserInfo.setUserType(UserType.LOGOUT);
            ToastUtils.showToast(activity, activity.getString(R.string.login_err));
        }
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
        // A transport exception is handled exactly as an error answer.
        onError(callBean, errorCode, msg);
    }
}
