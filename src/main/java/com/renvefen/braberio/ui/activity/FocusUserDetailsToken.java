/*
 * Captures Result<UserDetails> as a Gson TypeToken, so FocusDefulteActivity can parse user-details
 * responses through getType().
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;

class FocusUserDetailsToken extends TypeToken<Result<UserDetails>> {
    private final FocusDefulteActivity activity;

    FocusUserDetailsToken(FocusDefulteActivity activity) {
        this.activity = activity;
    }
}
