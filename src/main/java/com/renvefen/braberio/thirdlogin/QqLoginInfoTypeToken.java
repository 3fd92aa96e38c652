/*
 * Gson type token that captures Result<LoginInfo>, so QqLogin.onSuccess can parse the login of an
 * already bound account.
 */
package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.LoginInfo;

class QqLoginInfoTypeToken extends TypeToken<Result<LoginInfo>> {
    final QqLogin qqLogin;

    QqLoginInfoTypeToken(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }
}
