/*
 * Captures Result<UserDetails> as a Gson TypeToken, so the QQ edit screen can parse user-details
 * responses via getType().
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;

class PersonEditQqUserDetailsToken extends TypeToken<Result<UserDetails>> {
    private final PersonEditQQActivity activity;

    PersonEditQqUserDetailsToken(PersonEditQQActivity activity) {
        this.activity = activity;
    }
}
