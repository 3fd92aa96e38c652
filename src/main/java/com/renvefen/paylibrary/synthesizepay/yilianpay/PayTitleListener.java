package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.view.View;

/**
 * The Yilian page's title bar back button: leaves the page as the back key does, reporting its
 * payment result first.
 */
class PayTitleListener implements View.OnClickListener {

    private final YiLianPayWebActivity activity;

    PayTitleListener(YiLianPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so both ways out run the same back handling and result
        // report.
        activity.onBackPressed();
    }
}
