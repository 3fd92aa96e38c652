package com.renvefen.paylibrary.synthesizepay.manager;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.PayEvent;

/**
 * What the pay pages report when a payment ends (type, amount, count and the order's pay info, as
 * the pages pass them). Each report is posted as a PayEvent for whoever listens: code 1 paid,
 * 2 cancelled, 0 failed. Nothing is marked paid here: what was bought comes from the server.
 */
public class PayCallback {

    /**
     * Only the event code reaches listeners. Type, amount, count and pay info are dropped.
     */
    public void onPaySuccess(int payType, double amount, int count, String payInfo) {
        EventBus.getDefault().post(new PayEvent(1));
    }

    /** The page reported the payment made (the H5 checkout). */
    public void onPayResult(int payType, double amount, int count, String orderId) {
        // A page-reported payment counts as success and posts code 1, like a server-confirmed one.
        onPaySuccess(payType, amount, count, orderId);
    }

    public void onPayCancel(int payType, double amount, int count, String payInfo) {
        EventBus.getDefault().post(new PayEvent(2));
    }

    public void onPayFailed(int payType, double amount, int count, String payInfo, String msg) {
        EventBus.getDefault().post(new PayEvent(0));
    }

    /**
     * Listeners see errors and failures the same way: both post code 0.
     */
    public void onPayError(int payType, double amount, int count, String payInfo, String msg) {
        onPayFailed(payType, amount, count, payInfo, msg);
    }
}
