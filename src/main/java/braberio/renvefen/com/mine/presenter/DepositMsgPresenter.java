/*
 * Talks to the server about the member's deposit messages and reports back through DepositMsgView.
 * loadMsgs hands over the list or a failure text, and deleteDepositMsg removes a row from the view
 * only after the server confirms. The on/off switch is stored in shared preferences under a key
 * that includes the user id, so each member on the device has a separate setting. uploadAvatar
 * sends a picture file through PersonModelImpl and reports the outcome with a toast.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.DepositMsgEnity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.DepositMsgRsp;
import braberio.renvefen.com.mine.R;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;
import okhttp3.Call;

/**
 * The member's deposit (auto-reply) messages: the list the server keeps, deleting one, the
 * member's switch that turns them on (kept on the device, per member), and the avatar that a gift
 * request needs.
 */
public class DepositMsgPresenter extends BaseController {

    /**
     * Implemented by the screen; each callback follows a server reply or a request error.
     */
    public interface DepositMsgView {
        void showMsgList(List<DepositMsgEnity> list);

        void removeMsg(long id);

        void onLoadFailed(String msg);
    }

    private final Context context;
    private final DepositMsgView view;

    public DepositMsgPresenter(Context context, DepositMsgView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMsgs() {
        sendRequest(MemberRequest.post("deposit_list"), new JsonResponseCallback<DepositMsgRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(DepositMsgRsp response, int id) {
                if (response.isSucc()) {
                    view.showMsgList(response.getBody());
                } else {
                    // A reply that is not a success passes the server's message; a request error
                    // passes the exception's message.
                    view.onLoadFailed(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onLoadFailed(e.getMessage());
            }
        });
    }

    public void deleteDepositMsg(final long depositId) {
        HashMap<String, String> params = MemberRequest.params();
        params.put("depositId", String.valueOf(depositId));
        sendRequest(MemberRequest.post("deposit_delete", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(BaseRsp response, int id) {
                if (response.isSucc()) {
                    // The view drops the row by the id that was sent, not by one taken from the
                    // reply.
                    view.removeMsg(depositId);
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    private String switchKey() {
        // Example: user 42 gives the key deposit_enabled42, so a different member reads a
        // different value.
        return "deposit_enabled" + AppSession.getInstance().getUserId();
    }

    public boolean isDepositEnabled() {
        // The switch is off until the member turns it on.
        return SharedPreferenceUtils.getBoolean(switchKey(), false);
    }

    public void setDepositEnabled(boolean enabled) {
        SharedPreferenceUtils.setBoolean(switchKey(), enabled);
    }

    /** Uploads the avatar as the program's avatar editor does (its photo service). */
    public void uploadAvatar(String fileName, String path) {
        // The file at path is sent with an empty parameter map and a102.
        new PersonModelImpl().saveUserIconExecute(new HashMap<String, String>(), "a102", new File(path),
                new Model.Callback<Result<List<UserInfo>>>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onLoadSuccess(Result<List<UserInfo>> data) {
                        // A 200 code shows the review text; any other code shows the upload-failed
                        // text.
                        ToastUtils.showToast(context, context.getString(data.code == 200
                                ? R.string.alter_icon_review : R.string.mine_deposit_upload_failed));
                    }

                    @Override
                    public void onLoadAbnormal() {
                    }

                    @Override
                    public void onLoadFailure(Exception e) {
                        // A failure shows a toast; the loading and abnormal callbacks show
                        // nothing.
                        ToastUtils.showToast(context, context.getString(R.string.mine_deposit_upload_failed));
                    }
                });
    }
}
