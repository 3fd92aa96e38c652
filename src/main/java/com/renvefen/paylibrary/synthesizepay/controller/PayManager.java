package com.renvefen.paylibrary.synthesizepay.controller;

import com.renvefen.paylibrary.synthesizepay.manager.PayCallback;

/**
 * The payment in progress: the callback its pages report to, and its order id. The pages carry
 * the order id they pay (their start helper's extra, or the one the H5 page sends); no other is
 * recorded, so getOrderId is empty.
 */
public class PayManager {

    /**
     * One shared state, so every pay page and handler.PayHandler get the same callback.
     */
    private static final PayManager INSTANCE = new PayManager();

    private final PayCallback payCallback = new PayCallback();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * Always empty, so callers must take the order id from their own page.
     */
    public String getOrderId() {
        return "";
    }
}
