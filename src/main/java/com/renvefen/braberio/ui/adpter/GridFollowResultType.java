/*
 * A TypeToken subclass whose getType yields Result, the type this grid reply is parsed into.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class GridFollowResultType extends TypeToken<Result> {
    final GridFollowListener listener;

    GridFollowResultType(GridFollowListener listener) {
        this.listener = listener;
    }
}
