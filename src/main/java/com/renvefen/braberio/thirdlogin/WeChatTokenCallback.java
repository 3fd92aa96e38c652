/*
 * Handles WeChat's access-token reply. It reads openid and access_token from the JSON body and,
 * when both are non-empty, starts the token check through WeChatLogin.validateAccessToken.
 */
package com.renvefen.braberio.thirdlogin;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeChatTokenCallback extends AsyncHttpResponseHandler {

    final WeChatLogin wxLogin;

    WeChatTokenCallback(WeChatLogin weChatLogin) {

        this.wxLogin = weChatLogin;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        try {
            JSONObject tokenJson = new JSONObject(result);
            // A body missing either key throws JSONException here, and the catch then closes the
            // progress dialog, as an HTTP failure does in onFailure.
            String openId = tokenJson.getString("openid");
            String token = tokenJson.getString("access_token");

            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)) {
                wxLogin.validateAccessToken(openId, token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            wxLogin.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        wxLogin.dismissProgressDialog();
    }
}
