/*
 * Handles the server's reply about the WeChat account. On a successful reply with a body, it
 * passes the returned account value to AlterWxController.bindWxAccount. On a failed reply or a
 * network error, it closes the loading dialog and toasts the server's message when there was a
 * reply.
 */
package braberio.renvefen.com.mine.controller;

import com.renvefen.braberio.util.ToastUtils;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.GenericsSerializer;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.responseentity.CheckThirdBindRsp;
import okhttp3.Call;

/**
 * The server's answer to the WeChat user's profile: the WeChat account it knows (its openid),
 * which is then bound to the member.
 */
public class WxBindCallback extends JsonResponseCallback<CheckThirdBindRsp> {

    private final AlterWxController controller;

    public WxBindCallback(AlterWxController controller, GenericsSerializer serializer) {
        super(serializer);
        this.controller = controller;
    }

    @Override
    public void onResponse(CheckThirdBindRsp response, int id) {
        // A failed reply or a missing body ends the flow here, so the loading dialog has to be
        // closed here.
        if (!response.isSucc() || response.getBody() == null) {
            LoadingDialog.dismiss();
            ToastUtils.showToast(controller.activity, response.getMsg());
            return;
        }
        controller.bindWxAccount(response.getBody().getOpendd());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error only closes the dialog; no message is shown.
        LoadingDialog.dismiss();
    }
}
