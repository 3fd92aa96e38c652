package com.velvolio.pay.launcher;

import android.app.Activity;

import com.velvolio.pay.callback.WapPayCallback;
import com.velvolio.pay.model.WapPayInfo;

/**
 * Stand-in for the velvolio (Junfutong) WAP-pay SDK's launcher (a billing service, not to be
 * had). It takes no payment: every launch answers at once that the payment did not go through.
 */
public class WapPayLauncher {

    public WapPayLauncher(Activity activity) {
    }

    public void launch(WapPayCallback callback, WapPayInfo info) {
        callback.onResult(false);
    }
}
