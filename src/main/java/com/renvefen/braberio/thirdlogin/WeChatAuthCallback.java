/*
 * Handles the reply to the token check sent by WeChatLogin.validateAccessToken. When the JSON
 * holds errcode 0, it continues sign-in through loginWithWeChat with the openid and token it was
 * built with.
 */
package com.renvefen.braberio.thirdlogin;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeChatAuthCallback extends AsyncHttpResponseHandler {

    final String openId;
    final String accessToken;
    final WeChatLogin wxLogin;

    WeChatAuthCallback(WeChatLogin weChatLogin, String openId, String accessToken) {
        this.wxLogin = weChatLogin;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset.
        String result = new String(responseBody);
        try {
            JSONObject loginResultJsonObject = new JSONObject(result);
            // getInt and getString throw JSONException when a key is missing, which is printed and
            // ends the flow. A nonzero errcode also ends it with no further call.
            int errCode = loginResultJsonObject.getInt("errcode");
            loginResultJsonObject.getString("errmsg");

            if (errCode == 0) {
                wxLogin.loginWithWeChat(openId, accessToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
