/*
 * Gson type token for Result<WXOrderInfo>. PayController.handleWxResponse uses its getType to
 * parse the WeChat order reply, and the token holds the controller.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import com.google.gson.reflect.TypeToken;
import com.renvefen.paylibrary.synthesizepay.entity.Result;
import com.renvefen.paylibrary.synthesizepay.entity.WXOrderInfo;

class WxResultToken extends TypeToken<Result<WXOrderInfo>> {
    final PayController controller;

    WxResultToken(PayController payController) {
        super();
        controller = payController;
    }
}
