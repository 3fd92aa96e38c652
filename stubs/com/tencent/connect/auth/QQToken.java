package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's QQToken: the app id and the signed-in user's token and openid.
 */
public class QQToken {

    final String appId;
    String accessToken;
    String openId;
    long expiresAt;

    QQToken(String appId) {
        this.appId = appId;
    }
}
