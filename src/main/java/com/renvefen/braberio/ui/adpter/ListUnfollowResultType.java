/*
 * A TypeToken subclass whose getType yields Result for parsing the list updateUserInfo reply.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class ListUnfollowResultType extends TypeToken<Result> {
    final ListUnfollowListener listener;

    ListUnfollowResultType(ListUnfollowListener listener) {
        this.listener = listener;
    }
}
