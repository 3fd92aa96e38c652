/*
 * Captures the generic type Result<LoginInfo> in a Gson TypeToken subclass, so getType() yields
 * that full type for parsing a login response.
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.LoginInfo;

class AccountRegistLoginInfoToken extends TypeToken<Result<LoginInfo>> {
    private final AccountRegistActivity activity;

    AccountRegistLoginInfoToken(AccountRegistActivity activity) {
        this.activity = activity;
    }


}
