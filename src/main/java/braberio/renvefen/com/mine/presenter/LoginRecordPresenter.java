/*
 * Builds one request by hand instead of through MemberRequest: the LOGIN_RECORD path, with the
 * member id from UserSession under the field a34. A successful reply with a body hands its count
 * and its login list to the activity in a single call.
 */
package braberio.renvefen.com.mine.presenter;

import java.util.HashMap;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.GetLoginRecordRsp;
import braberio.renvefen.com.mine.ui.activity.LoginRecordActivity;

/**
 * The member's logins of last month, as the server recorded them: the days he logged in and his
 * longest run of days in a row.
 */
public class LoginRecordPresenter extends BaseController {

    private final LoginRecordActivity activity;

    public LoginRecordPresenter(LoginRecordActivity activity) {
        this.activity = activity;
    }

    public void loadRecords() {
        // A bare map, so unlike MemberRequest requests it carries no p2 field; a34 holds the id
        // instead.
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is read from UserSession here, not from AppSession as in MemberRequest.
        params.put("a34", UserSession.getInstance().getUserId() + "");
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(ApiPath.LOGIN_RECORD), 2, params),
                new JsonResponseCallback<GetLoginRecordRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(GetLoginRecordRsp response, int id) {
                        // A failed response or an empty body calls nothing on the activity.
                        if (response.isSucc() && response.getBody() != null) {
                            activity.showLoginRecord(response.getBody().getNum(), response.getBody().getListUserLoginInfo());
                        }
                    }
                });
    }
}
