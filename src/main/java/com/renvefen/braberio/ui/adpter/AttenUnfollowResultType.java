/*
 * A TypeToken subclass whose getType yields Result, the type the gallery updateUserInfo reply is
 * parsed into.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class AttenUnfollowResultType extends TypeToken<Result> {
    final AttenUnfollowListener listener;

    AttenUnfollowResultType(AttenUnfollowListener listener) {
        this.listener = listener;
    }
}
