/*
 * A TypeToken subclass whose getType yields Result for parsing the list queryUserByName reply.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class ListFollowResultType extends TypeToken<Result> {
    final ListFollowListener listener;

    ListFollowResultType(ListFollowListener listener) {
        this.listener = listener;
    }
}
