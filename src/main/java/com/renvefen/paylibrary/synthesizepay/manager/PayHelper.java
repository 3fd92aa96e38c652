/*
 * Base of the pay pages' helpers. A subclass passes in its activity and calls queryPayResult with
 * the order's good id and order id. Whatever the server answers, or any error, becomes exactly one
 * PayCallback report, and then the activity is finished.
 */
package com.renvefen.paylibrary.synthesizepay.manager;

import android.app.Activity;

import com.renvefen.paylibrary.synthesizepay.controller.PayManager;

import java.util.HashMap;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.PayOrderInfoRsp;
import okhttp3.Call;

/**
 * Asks the server whether a pay page's order was paid (its record's tradeStatus 1), reports the
 * answer to the payment's callback (paid, not paid: cancelled, no answer: failed) and closes the
 * page.
 */
public class PayHelper extends BaseController {

    /**
     * The page that is finished after each query's answer or error.
     */
    protected final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void queryPayResult(int goodId, final String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goodId", String.valueOf(goodId));
        // A null order id is sent as an empty string, so the map never holds null.
        params.put("orderId", orderId == null ? "" : orderId);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("pay_result"), 2, params),
                new JsonResponseCallback<PayOrderInfoRsp>(new ResponseParser<PayOrderInfoRsp>()) {
                    @Override
                    public void onResponse(PayOrderInfoRsp response, int id) {
                        PayCallback callback = PayManager.getInstance().getPayCallback();
                        // A reply that is not a success, or has no body, counts as failed and
                        // carries the server's message. Otherwise tradeStatus 1 means paid, and
                        // any other value means cancelled.
                        if (!response.isSucc() || response.getBody() == null) {
                            // The type, amount and count are filled with -1, because only the
                            // order id is known here.
                            callback.onPayFailed(-1, -1.0, -1, orderId, response.getMsg());
                        } else if (response.getBody().tradeStatus == 1) {
                            callback.onPaySuccess(-1, -1.0, -1, orderId);
                        } else {
                            callback.onPayCancel(-1, -1.0, -1, orderId);
                        }
                        // The page is finished after reporting, whichever branch ran.
                        activity.finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse error reports failed with the exception's message,
                        // then closes the page as well.
                        PayManager.getInstance().getPayCallback().onPayFailed(-1, -1.0, -1, orderId, e.getMessage());
                        activity.finish();
                    }
                });
    }
}
