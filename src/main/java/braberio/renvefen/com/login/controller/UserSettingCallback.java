/*
 * Reports a refused setting change as a toast on the log-in controller's activity, showing the
 * server's message.
 */
package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.util.ToastUtils;

import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;

/**
 * The answer to a setting the member changed: the server's reason when it refused it.
 */
class UserSettingCallback extends JsonResponseCallback<BaseRsp> {

    private final LoginController controller;

    UserSettingCallback(LoginController controller, JsonResponseHandler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onResponse(BaseRsp response, int id) {
        // A successful answer shows nothing, so the member only hears of refusals.
        if (!response.isSucc()) {
            ToastUtils.showToast(controller.activity, response.getMsg());
        }
    }
}
