package com.velvolio.pay.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the velvolio (Junfutong) WAP-pay SDK's pay page view (a billing service, not to be
 * had): a plain WebView that loads the pay page it is given; it takes no payment of its own.
 */
public class WapPayLauncher extends WebView {

    public WapPayLauncher(Context context) {
        super(context);
    }
}
