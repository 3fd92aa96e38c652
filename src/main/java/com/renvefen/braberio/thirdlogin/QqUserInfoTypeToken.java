/*
 * Gson type token that keeps the generic Result<ThreadLoginUserInfo> type for QqLogin.onSuccess to
 * parse the backend's account lookup.
 */
package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;

class QqUserInfoTypeToken extends TypeToken<Result<ThreadLoginUserInfo>> {
    final QqLogin qqLogin;

    QqUserInfoTypeToken(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }
}
