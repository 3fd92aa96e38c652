/*
 * Decides what happens after a server log-in with a QQ or WeChat account. A failed or empty answer
 * ends the attempt. An unbound account hands the third-party details on to registration. A bound
 * account is stored through loginWithResult, using a result built here, and the chain continues
 * while the loading dialog stays up.
 */
package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.CheckThirdBindEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.CheckThirdBindRsp;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.ui.OneKeyRegisterActivity;
import okhttp3.Call;

/**
 * The server's answer to LoginController.loginWithAccount, read as the program's QQ and WeChat
 * log-ins read theirs: a QQ/WeChat account that no member is bound to goes on to one-key
 * registration, which completes it; a member is saved as the program's signed-in member and the
 * controller goes on with the server config.
 */
class LoginResultCallback extends JsonResponseCallback<CheckThirdBindRsp> {

    private final LoginController controller;
    /**
     * Passed unchanged to the registration screen, so the new account is registered with the same
     * third-party type.
     */
    private final int loginType;

    LoginResultCallback(LoginController controller, JsonResponseHandler handler, int loginType) {
        super(handler);
        this.controller = controller;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(CheckThirdBindRsp response, int id) {
        CheckThirdBindEntity account = response.body;
        // Failure resets the user type to LOGOUT and shows the server's message.
        if (!response.isSucc() || account == null) {
            LoadingDialog.dismiss();
            LoginUserInfo.setUserType(UserType.LOGOUT);
            ToastUtils.showToast(controller.activity, response.getMsg());
        } else if (account.isBinding == 0) {
            LoadingDialog.dismiss();
            OneKeyRegisterActivity.startThird(controller.activity, account.opendd, account.nickNameThird,
                    account.headimgurl, loginType);
        } else {
            // The result is built by hand with code 200, in the same shape a server log-in result
            // would have, so that loginWithResult can store it; numbers become strings by
            // concatenation, so a userId of 42 is stored as "42".
            Result<LoginInfo> result = new Result<LoginInfo>();
            result.code = 200;
            result.body = new LoginInfo();
            result.body.userId = "" + account.userId;
            result.body.sessionId = account.sessionId;
            result.body.sex = "" + account.sexThird;
            new UserApiImpl().loginWithResult(account.getUserName(), account.passWord, result);
            // The loading dialog is left showing, because the config, profile and settings steps
            // still follow.
            controller.fetchServerConfig();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure shows the generic log-in error and, unlike a failed answer, leaves the
        // user type as it is.
        LoadingDialog.dismiss();
        ToastUtils.showToast(controller.activity, controller.activity.getString(R.string.login_err));
    }
}
