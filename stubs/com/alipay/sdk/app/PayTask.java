package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service, not to be had). It takes no payment:
 * every pay(orderInfo) answers that the user cancelled (resultStatus 6001). Only a test's own call
 * to setAnswer may make it give another resultStatus.
 */
public class PayTask {

    private static final String CANCELLED = "6001";
    private static String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + answer + "};memo={};result={}";
    }

    /** For a test only: the resultStatus the next pay calls give; null restores "cancelled". */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus == null ? CANCELLED : resultStatus;
    }
}
