/*
 * A TypeToken subclass whose getType yields Result, the type the gallery queryUserByName reply is
 * parsed into.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class AttenFollowResultType extends TypeToken<Result> {
    final AttenFollowListener listener;

    AttenFollowResultType(AttenFollowListener listener) {
        this.listener = listener;
    }
}
