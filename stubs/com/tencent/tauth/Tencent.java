package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's Tencent: QQ sign-in. There is no QQ app here: the user cancels
 * the sign-in, unless a test has set {@link #answer}, which the listener then receives as a signed-in
 * user's answer (access_token, expires_in, openid).
 */
public class Tencent {

    public static JSONObject answer;

    private final QQAuth auth;

    private Tencent(QQAuth auth) {
        this.auth = auth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    public boolean isSessionValid() {
        return auth.isSessionValid();
    }

    /**
     * Answers the listener before returning; QQ's SDK answers through onActivityResultData once QQ
     * returns.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (answer == null) {
            listener.onCancel();
        } else {
            listener.onComplete(answer);
        }
        return 0;
    }

    public void logout(Context context) {
        auth.logout();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        auth.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        auth.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return auth.getQQToken();
    }
}
