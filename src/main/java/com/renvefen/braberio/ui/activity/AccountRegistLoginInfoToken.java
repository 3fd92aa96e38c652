package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.Result;
import com.renvefen.braberio.greendao.db.LoginInfo;

/**
 * Captures the full generic type Result<LoginInfo> so Gson can parse registration replies.
 */
class AccountRegistLoginInfoToken extends TypeToken<Result<LoginInfo>> {
    private final AccountRegistActivity activity;

    AccountRegistLoginInfoToken(AccountRegistActivity activity) {
        this.activity = activity;
    }


}
