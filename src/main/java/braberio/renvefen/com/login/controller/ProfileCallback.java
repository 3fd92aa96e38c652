/*
 * Stores the profile answer, then always moves on to fetchSettings, whether or not the answer held
 * a profile.
 */
package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.common.GsonHolder;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.UserInforQueryEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.UserInfoQueryRsp;
import okhttp3.Call;

/**
 * The signed-in member's profile: kept as the program keeps it (LoginUserInfo's details), with his
 * QQ/WeChat bindings in the session; then the controller fetches the settings.
 */
class ProfileCallback extends JsonResponseCallback<UserInfoQueryRsp> {

    private final LoginController controller;

    ProfileCallback(LoginController controller, JsonResponseHandler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onResponse(UserInfoQueryRsp response, int id) {
        UserInforQueryEntity profile = response.getBody();
        if (response.isSucc() && profile != null) {
            PersonInfo person = new PersonInfo();
            // The Gson round trip copies the answer's user info into UserDetails by matching JSON
            // field names; fields without a match keep their default values.
            person.userinfo = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(profile.userInfo), UserDetails.class);
            LoginUserInfo.setUserInfo(person);
            // Stored only when the answer succeeds with a body, so a failure leaves the previous
            // bindings in the session.
            UserSession.getInstance().setThirdPartyList(profile.thirdPartyUserList);
        }
        controller.fetchSettings();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error skips the profile but still continues the chain.
        controller.fetchSettings();
    }
}
