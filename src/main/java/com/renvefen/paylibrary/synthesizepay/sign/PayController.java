/*
 * Singleton that turns an accepted server reply into an Alipay or WeChat payment.
 * handlePayResponse stores the listener statically for PayHandler, then branches on payType, which
 * OrderSubmitter set earlier. A retCode of 9000 or 9001 starts payment through a payer that is
 * created once and reused. Any other code dismisses the dialog and reports failure through the
 * handler.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;

import com.renvefen.paylibrary.synthesizepay.entity.ALIOrderInfo;
import com.renvefen.paylibrary.synthesizepay.entity.Result;
import com.renvefen.paylibrary.synthesizepay.entity.WXOrderInfo;
import com.renvefen.paylibrary.synthesizepay.alipay.AlipayPayer;
import com.renvefen.paylibrary.synthesizepay.wxpay.WxPayRequester;

import java.lang.reflect.Type;

public class PayController {

    private static PayController instance;
    public static PayHandler handler;
    public static PayListener listener;
    public int payType;

    private AlipayPayer aliPay;
    private WxPayRequester wxPay;

    /**
     * handler is created only together with the first instance, so it stays null until getInstance
     * has been called once.
     */
    public static PayController getInstance() {
        if (null == instance) {
            instance = new PayController();
            handler = new PayHandler();
        }
        return instance;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int type) {
        payType = type;
    }

    public void handleWxResponse(Activity activity, String responseStr, ProgressDialog dialog) {

        final WxResultToken token = new WxResultToken(this);
        Type type = token.getType();

        Result<WXOrderInfo> result = GsonHolder.getGson().fromJson(responseStr, type);

        // Both 9000 and 9001 count as accepted and start the WeChat request.
        if ("9000".equals(result.body.getRetCode()) || "9001".equals(result.body.getRetCode())) {
            if(null == wxPay) {
                // The payer keeps the activity from its first creation. Later calls reuse it even
                // if they pass a different activity.
                wxPay = new WxPayRequester(activity);
            }
            wxPay.pay(result.body, dialog);
        } else {

            if (null != dialog) {
                dialog.dismiss();
            }
            // handleMessage is called directly, so onFailure runs at once on the current thread
            // instead of being queued.
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.handleMessage(message);
        }

    }

    public void handlePayResponse(Activity activity, String responseStr, ProgressDialog dialog, PayListener l) {

        PayController.listener = l;

        // 2 selects WeChat and 1 selects Alipay. Any other value gives no callback and leaves the
        // dialog open.
        if(getPayType() == 2) {
            handleWxResponse(activity, responseStr, dialog);
        } else if(getPayType() == 1) {
            handleAliResponse(activity, responseStr, dialog);
        }
    }

    public void handleAliResponse(Activity activity, String responseStr, ProgressDialog dialog) {
        final AliResultToken token = new AliResultToken(this);
        Type type = token.getType();

        Result<ALIOrderInfo> result = GsonHolder.getGson().fromJson(responseStr, type);

        if ("9000".equals(result.body.getRetCode()) || "9001".equals(result.body.getRetCode())) {

            if(null == aliPay) {
                aliPay = new AlipayPayer(activity);
            }
            aliPay.pay(result.body);
        } else {

            if (null != dialog) {
                dialog.dismiss();
            }
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.handleMessage(message);
        }
    }
}
