/*
 * Reads the account answer. The loading dialog closes first in every case. A failure or an empty
 * body shows the server's message. A success stores the body's third-party user list in the user
 * session, then has the controller refresh the bind state.
 */
package braberio.renvefen.com.mine.controller;

import com.renvefen.braberio.util.ToastUtils;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.GenericsSerializer;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.responseentity.UserInfoQueryRsp;
import okhttp3.Call;

/**
 * The member's account as the server keeps it: its QQ/WeChat bindings become the session's, and
 * the screen shows whether WeChat is bound.
 */
public class AccountInfoCallback extends JsonResponseCallback<UserInfoQueryRsp> {

    final AlterWxController controller;

    public AccountInfoCallback(AlterWxController controller, GenericsSerializer serializer) {
        super(serializer);
        this.controller = controller;
    }

    @Override
    public void onResponse(UserInfoQueryRsp response, int id) {
        LoadingDialog.dismiss();
        // A success without a body counts as a failure, so the session's list is only set from a
        // present body.
        if (!response.isSucc() || response.getBody() == null) {
            ToastUtils.showToast(controller.activity, response.getMsg());
            return;
        }
        UserSession.getInstance().setThirdPartyList(response.getBody().thirdPartyUserList);
        controller.refreshBindState();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error only closes the dialog, and the screen keeps its current bind state.
        LoadingDialog.dismiss();
    }
}
