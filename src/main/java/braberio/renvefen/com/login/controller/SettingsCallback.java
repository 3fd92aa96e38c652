/*
 * Ends a log-in once the settings request comes back: the loading dialog closes, the controller
 * opens the home screen and the log-in activity finishes. A failed request takes the same path, so
 * the member reaches home without settings.
 */
package braberio.renvefen.com.login.controller;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import okhttp3.Call;

/**
 * The last step of a log-in: with the member's settings asked for, the home screen opens.
 */
class SettingsCallback extends JsonResponseCallback<BaseRsp> {

    private final LoginController controller;

    SettingsCallback(LoginController controller, JsonResponseHandler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onResponse(BaseRsp response, int id) {
        LoadingDialog.dismiss();
        controller.enterHome();
        // Finishing after enterHome takes the log-in screen off the back stack.
        controller.activity.finish();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onResponse(null, id);
    }
}
