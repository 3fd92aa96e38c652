package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.Result;
import com.renvefen.braberio.greendao.db.LoginInfo;

class WeChatLoginInfoTypeToken extends TypeToken<Result<LoginInfo>> {
    final WeChatLogin wxLogin;

    WeChatLoginInfoTypeToken(WeChatLogin wxLogin) {
        this.wxLogin = wxLogin;
    }
}
