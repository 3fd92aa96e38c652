package com.velvolio.pay.util;

import android.util.Log;

/**
 * Stand-in for the velvolio (Junfutong) WAP-pay SDK's logger: writes to the Android log.
 */
public class WapPayLogger {

    public static void log(String message) {
        Log.d("WapPay", message);
    }
}
