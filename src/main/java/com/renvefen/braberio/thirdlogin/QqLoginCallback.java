/*
 * Subclass of BaseQqLoginCallback that hands a successful, non-empty QQ authorization response to
 * QqLogin.handleLoginToken.
 */
package com.renvefen.braberio.thirdlogin;

import org.json.JSONObject;

class QqLoginCallback extends BaseQqLoginCallback {
    final QqLogin qqLogin2;

    QqLoginCallback(QqLogin qqLogin) {
        super(qqLogin);
        this.qqLogin2 = qqLogin;
    }

    @Override
    protected void onLoginSuccess(JSONObject response) {
        qqLogin2.handleLoginToken(response);
    }
}
