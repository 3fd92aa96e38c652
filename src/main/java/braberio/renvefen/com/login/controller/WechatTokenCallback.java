package braberio.renvefen.com.login.controller;

import android.text.TextUtils;

import org.json.JSONObject;

import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat's answer to the code exchange, as the program's WeChat log-in reads it: the user's
 * openid and access token log him in on the app's server (login type 1).
 */
class WechatTokenCallback extends HttpCallback<JSONObject> {

    private final LoginController controller;

    WechatTokenCallback(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // The whole body is parsed as one JSON object, and its WeChat field names are read in
        // onResponse.
        return new JSONObject(response.body().string());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the spinner is closed. No message is shown and the log-in goes no further.
        LoadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject token, int id) {
        String openId = token.optString("openid");
        String accessToken = token.optString("access_token");
        // The app's log-in needs both values. optString reads absent keys as empty, so an answer
        // lacking either ends here with the spinner closed.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            LoadingDialog.dismiss();
        } else {
            controller.loginWithAccount(openId, accessToken, 1);
        }
    }
}
