package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

/**
 * Subclasses Gson's TypeToken to capture Result<?>, so a response can be parsed when its body type
 * is not needed.
 */
class AccountRegistResultToken extends TypeToken<Result<?>> {
    private final AccountRegistActivity activity;

    AccountRegistResultToken(AccountRegistActivity activity) {
        this.activity = activity;
    }

}
