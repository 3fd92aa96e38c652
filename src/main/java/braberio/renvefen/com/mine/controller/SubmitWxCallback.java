/*
 * Handles the server's answer to the WeChat account and visibility that AlterWxController sends.
 * On success it writes wxNo and the status read from controller.wxStatus into the stored login
 * user info, shows the success toast and finishes the activity. A refused answer shows the
 * server's message, and a transport error shows the generic failure text; both leave the screen
 * open.
 */
package braberio.renvefen.com.mine.controller;

import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.util.ToastUtils;

import braberio.renvefen.com.httpclient.callback.GenericsSerializer;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.mine.R;
import okhttp3.Call;

/**
 * The answer to the WeChat account and its visibility: kept, the member's profile takes them and
 * the screen closes; refused, the server's reason shows.
 */
public class SubmitWxCallback extends JsonResponseCallback<BaseRsp> {

    private final AlterWxController controller;
    /**
     * The account as it was sent, written into the profile on success.
     */
    private final String wxNo;

    public SubmitWxCallback(AlterWxController controller, GenericsSerializer serializer, String wxNo) {
        super(serializer);
        this.controller = controller;
        this.wxNo = wxNo;
    }

    @Override
    public void onResponse(BaseRsp response, int id) {
        if (!response.isSucc()) {
            ToastUtils.showToast(controller.activity, response.getMsg());
            return;
        }
        PersonInfo person = LoginUserInfo.getUserInfo();
        if (person != null && person.userinfo != null) {
            person.userinfo.wx = wxNo;
            // "1" becomes 1, and any other string, null included, becomes 2; e.g. "0" stores 2.
            person.userinfo.wxStatus = "1".equals(controller.wxStatus) ? 1 : 2;
            // Stored back through setUserInfo so later reads of LoginUserInfo see the new account.
            // It is skipped when no profile is loaded, yet the screen still closes.
            LoginUserInfo.setUserInfo(person);
        }
        ToastUtils.showToast(controller.activity, controller.activity.getString(R.string.alter_success));
        controller.activity.finish();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.showToast(controller.activity, controller.activity.getString(R.string.alter_err));
    }
}
