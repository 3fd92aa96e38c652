package com.renvefen.braberio.thirdlogin;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.Result;
import com.renvefen.braberio.greendao.db.LoginInfo;

class QqLoginInfoTypeToken extends TypeToken<Result<LoginInfo>> {
    final QqLogin qqLogin;

    QqLoginInfoTypeToken(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }
}
