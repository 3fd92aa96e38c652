package com.velvolio.pay.callback;

/**
 * Stand-in for the velvolio (Junfutong) WAP-pay SDK's result callback (a billing service, not to
 * be had): success is true only when the payment went through.
 */
public interface WapPayCallback {

    void onResult(boolean success);
}
