/*
 * A TypeToken subclass whose getType yields Result, the type the grid updateUserInfo reply is
 * parsed into.
 */
package com.renvefen.braberio.ui.adpter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class GridUnfollowResultType extends TypeToken<Result> {
    final GridUnfollowListener listener;

    GridUnfollowResultType(GridUnfollowListener listener) {
        this.listener = listener;
    }
}
