/*
 * Gson type token that keeps the generic Result<ThreadLoginUserInfo> type for
 * WeChatLogin.onSuccess to parse the backend's third-party account lookup.
 */
package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;

class WeChatUserInfoTypeToken extends TypeToken<Result<ThreadLoginUserInfo>> {
    final WeChatLogin wxLogin;

    WeChatUserInfoTypeToken(WeChatLogin wxLogin) {
        this.wxLogin = wxLogin;
    }
}
