/*
 * Runnable posted by BasicActivity.showToast that shows a short toast with the given text centred
 * on screen; blank text is skipped again inside run.
 */
package com.renvefen.activity;

import android.view.Gravity;
import android.widget.Toast;

import com.renvefen.common.text.StringUtil;

class ToastRunnable implements Runnable {
    final BasicActivity activity;
    final String message;

    ToastRunnable(final BasicActivity activity,
                  final String message) {

        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!StringUtil.isBlank(this.message)) {
            final Toast toast = Toast.makeText(activity.mContext,
                    this.message, Toast.LENGTH_SHORT);
            // Zero offsets keep it exactly at the centre.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
}
