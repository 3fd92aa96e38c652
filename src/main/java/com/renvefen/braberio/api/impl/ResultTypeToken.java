/*
 * Captures the wildcard type Result<?> so ResponseListener can give Gson a full generic type when
 * parsing responses.
 */
package com.renvefen.braberio.api.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class ResultTypeToken extends TypeToken<Result<?>> {
    final ResponseListener listener;

    ResultTypeToken(ResponseListener listener) {
        this.listener = listener;
    }
}
