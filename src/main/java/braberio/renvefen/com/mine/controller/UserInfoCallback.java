/*
 * Receives WeChat's user profile for an openid and passes it on. The raw body becomes a
 * JSONObject, and onResponse hands it with the openid to controller.uploadWxUserInfo; onError only
 * dismisses the loading dialog.
 */
package braberio.renvefen.com.mine.controller;

import org.json.JSONObject;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat's profile of the signed-in WeChat user (nickname, sex, head image), handed to the app's
 * server with his openid.
 */
public class UserInfoCallback extends HttpCallback<JSONObject> {

    private final AlterWxController controller;
    private final String openId;

    public UserInfoCallback(AlterWxController controller, String openId) {
        this.controller = controller;
        this.openId = openId;
    }

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as one string and parses it; no keys are checked here.
        return new JSONObject(response.body().string());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        // This path does not dismiss the loading dialog.
        controller.uploadWxUserInfo(openId, response);
    }
}
