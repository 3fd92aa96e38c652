/*
 * Runs a wap payment. onCreate reads the WapPayInfo parcelable stored under the "wapPay" extra and
 * starts a WapPayLauncher bound to this activity. A successful result finishes the activity at
 * once. A failed result shows a progress dialog whose dismissal also finishes it. onPause
 * dismisses the dialog and finishes as well, so the activity ends once it leaves the foreground.
 */
package com.velvolio.pay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velvolio.pay.util.WapPayLogger;
import com.velvolio.pay.callback.WapPayCallback;
import com.velvolio.pay.launcher.WapPayLauncher;
import com.velvolio.pay.model.WapPayInfo;

/**
 * 支持wap支付的Activity
 *
 * @see {@link WapPayCallback}
 * @see {@link WapPayInfo}
 */

public class PayWebViewActivity extends Activity {

    private ProgressDialog progressDialog;

    private void showProgressDialog() {
        // The dialog is built once and reused; later calls only reset the message and show it
        // again.
        if (progressDialog == null) {
            // The cancelable argument is true, so pressing back dismisses the dialog, and the
            // listener below then finishes the activity.
            progressDialog = ProgressDialog.show(this, "", "", false, true, null);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PayWebViewActivity.this.finish();
                }
            });
        }
        progressDialog.setMessage("获取支付信息...");
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null check covers a pause before any failed result, when no dialog exists yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WapPayLogger.log("PayWebViewActivity");

        // getParcelableExtra returns null when the extra is missing, and the value is passed to
        // launch unchanged.
        WapPayInfo wapPayInfo = getIntent().getParcelableExtra("wapPay");
        WapPayLauncher launcher = new WapPayLauncher(this);
        launcher.launch(new WapPayCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    PayWebViewActivity.this.finish();
                } else {
                    PayWebViewActivity.this.showProgressDialog();
                }
            }
        }, wapPayInfo);

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgressDialog();
        // The activity finishes on every pause, even after the dialog's own dismiss listener has
        // already called finish.
        finish();
    }

}
