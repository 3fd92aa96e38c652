/*
 * Gson type token for Result<?>. PayTask.handleResponse uses it to read the reply code before
 * choosing a payment branch.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import com.google.gson.reflect.TypeToken;
import com.renvefen.paylibrary.synthesizepay.entity.Result;

class GenericResultToken extends TypeToken<Result<?>> {
    final PayTask task;

    GenericResultToken(PayTask payTask) {
        super();
        task = payTask;
    }
}
