/*
 * Gson type token for Result<ALIOrderInfo>. PayController.handleAliResponse uses its getType to
 * parse the Alipay order reply, and the token holds the controller.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import com.google.gson.reflect.TypeToken;
import com.renvefen.paylibrary.synthesizepay.entity.ALIOrderInfo;
import com.renvefen.paylibrary.synthesizepay.entity.Result;

class AliResultToken extends TypeToken<Result<ALIOrderInfo>> {
    final PayController controller;

    AliResultToken(PayController payController) {
        super();
        controller = payController;
    }
}
