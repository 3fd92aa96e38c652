/*
 * Gson type token that captures Result<LoginInfo>, so WeChatLogin.onSuccess can parse the login of
 * an already bound account.
 */
package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.LoginInfo;

class WeChatLoginInfoTypeToken extends TypeToken<Result<LoginInfo>> {
    final WeChatLogin wxLogin;

    WeChatLoginInfoTypeToken(WeChatLogin wxLogin) {
        this.wxLogin = wxLogin;
    }
}
