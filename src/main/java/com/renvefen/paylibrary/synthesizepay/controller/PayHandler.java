package com.renvefen.paylibrary.synthesizepay.controller;

import android.app.Activity;

import com.renvefen.paylibrary.synthesizepay.manager.PayHelper;

/**
 * The H5 checkout's exit: leaving the page before it reported the payment made asks the server
 * about the order (PayHelper), which reports the answer and closes the page.
 */
public class PayHandler extends PayHelper {

    public PayHandler(Activity activity) {
        super(activity);
    }

    /**
     * queryPayResult finishes the activity once the server answers, so the page closes only after
     * that.
     */
    public void onPayPageExit(int goodId, String orderId) {
        queryPayResult(goodId, orderId);
    }
}
