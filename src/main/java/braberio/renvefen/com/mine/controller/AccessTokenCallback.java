package braberio.renvefen.com.mine.controller;

import org.json.JSONObject;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat's answer to the sign-in code: its access token and the user's openid, with which the
 * WeChat user's profile is asked for.
 */
public class AccessTokenCallback extends HttpCallback<JSONObject> {

    private final AlterWxController controller;

    public AccessTokenCallback(AlterWxController controller) {
        this.controller = controller;
    }

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        return new JSONObject(response.body().string());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        // Only openid is checked. An answer without it ends the flow with the spinner closed.
        if (!response.has("openid")) {
            LoadingDialog.dismiss();
            return;
        }
        // A missing access_token reaches fetchWxUserInfo as an empty string. The spinner stays up
        // because the flow goes on.
        controller.fetchWxUserInfo(response.optString("openid"), response.optString("access_token"));
    }
}
