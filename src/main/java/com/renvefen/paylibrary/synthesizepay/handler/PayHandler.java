package com.renvefen.paylibrary.synthesizepay.handler;

import com.renvefen.paylibrary.synthesizepay.controller.PayManager;
import com.renvefen.paylibrary.synthesizepay.manager.PayCallback;

/**
 * The payment in progress (controller.PayManager) under the name the Yilian page uses; its pay
 * info is the order id.
 */
public class PayHandler {

    /**
     * Holds no state of its own. Every call goes to controller.PayManager's single instance.
     */
    private static final PayHandler INSTANCE = new PayHandler();

    public static PayHandler getInstance() {
        return INSTANCE;
    }

    public PayCallback getPayCallback() {
        return PayManager.getInstance().getPayCallback();
    }

    /**
     * The same value as PayManager.getOrderId, so it is empty.
     */
    public String getPayInfo() {
        return PayManager.getInstance().getOrderId();
    }
}
