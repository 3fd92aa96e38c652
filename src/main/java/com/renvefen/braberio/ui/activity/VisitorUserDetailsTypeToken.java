/*
 * Gson type token for a Result wrapping one UserDetails, carrying the VisitorDefulteActivity
 * passed to its constructor.
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;

class VisitorUserDetailsTypeToken extends TypeToken<Result<UserDetails>> {
    final VisitorDefulteActivity activity;

    VisitorUserDetailsTypeToken(VisitorDefulteActivity visitorDefulteActivity) {
    super();
    this.activity = visitorDefulteActivity;
    }
}
