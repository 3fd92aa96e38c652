/*
 * Runnable that dismisses the stored progress dialog when run, doing nothing if the dialog is
 * null.
 */
package com.renvefen.paylibrary.synthesizepay.wxpay;

import android.app.ProgressDialog;

class DismissDialogRunnable implements Runnable {
    final WxPayRequester owner;
    final ProgressDialog dialog;

    DismissDialogRunnable(WxPayRequester owner,ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // pay passes its dialog argument through unchecked.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
