/*
 * Keeps the session in one QQToken; expiry is set from setAccessToken's seconds.
 */
package com.tencent.connect.auth;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK's QQAuth: the session with QQ (token, openid, expiry).
 */
public class QQAuth {

    final QQToken token;

    QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.accessToken != null && token.openId != null
                && System.currentTimeMillis() < token.expiresAt;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void logout() {
        token.accessToken = null;
        token.openId = null;
    }
}
