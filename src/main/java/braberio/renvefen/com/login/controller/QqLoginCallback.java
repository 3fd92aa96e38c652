package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;

/**
 * The answer of the QQ sign-in, as the program's QQ log-in reads it: the user's openid and token
 * log him in on the app's server (login type 2).
 */
class QqLoginCallback implements IUiListener {

    private final LoginController controller;

    QqLoginCallback(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(Object response) {
        // Every outcome of the QQ step closes the loading dialog.
        LoadingDialog.dismiss();
        JSONObject json = (JSONObject) response;
        // A null or empty JSON answer is treated as a failed sign-in.
        if (json == null || json.length() == 0) {
            ToastUtils.showToast(controller.activity, "返回为空登录失败");
        } else {
            // optString gives "" for a missing key, so a missing openid or token is sent as an
            // empty string rather than null. 2 is the QQ login type.
            controller.loginWithAccount(json.optString("openid"), json.optString("access_token"), 2);
        }
    }

    @Override
    public void onError(UiError uiError) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(controller.activity, "QQ登录失败");
    }

    @Override
    public void onCancel() {
        LoadingDialog.dismiss();
        ToastUtils.showToast(controller.activity, "取消QQ登录");
    }
}
