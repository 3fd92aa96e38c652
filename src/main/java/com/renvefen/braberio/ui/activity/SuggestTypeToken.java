/*
 * Gson type token describing Result<?> for parsing, which also holds the SuggestActivity passed to
 * it.
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class SuggestTypeToken extends TypeToken<Result<?>> {
    final SuggestActivity activity;

    SuggestTypeToken(SuggestActivity suggestActivity) {
    super();
    this.activity = suggestActivity;
    }
}
