/*
 * On success the new member is saved and the config step runs, with the loading dialog still up.
 * On failure the dialog is dismissed and the server's message, or the generic registration error
 * for a network failure, is shown.
 */
package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.api.impl.SessionApiImpl;
import com.renvefen.braberio.util.ToastUtils;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.SystemRegisterRsp;
import braberio.renvefen.com.login.R;
import okhttp3.Call;

/**
 * The answer to LoginController.registerUser: the new member is saved as the program's quick
 * registration saves him and the controller goes on with the server config.
 */
class RegisterCallback extends JsonResponseCallback<SystemRegisterRsp> {

    private final LoginController controller;

    RegisterCallback(LoginController controller, JsonResponseHandler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onResponse(SystemRegisterRsp response, int id) {
        if (response.isSucc()) {
            new SessionApiImpl().saveLoginInfo(response.body);
            // The dialog is not dismissed here, because the rest of the chain still uses it.
            controller.fetchServerConfig();
        } else {
            LoadingDialog.dismiss();
            ToastUtils.showToast(controller.activity, response.getMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(controller.activity, controller.activity.getString(R.string.register_err));
    }
}
