package com.renvefen.braberio.ui.widget;

import android.content.Context;

/**
 * The {@link ConfirmDialog} under the names that the photo viewer, the settings and the update
 * download call: each show call shows the message with both buttons.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Context context) {
        // Always closes on a touch outside.
        super(context, true);
    }

    public void show(String message, ConfirmListener listener, boolean cancelable) {
        showMessage(message, listener, cancelable);
    }

    /**
     * Shows the dialog at once, just as show does.
     */
    public void setMessage(String message, ConfirmListener listener, boolean cancelable) {
        showMessage(message, listener, cancelable);
    }

    public void setButtonText(String confirmText, String cancelText) {
        setButtonTexts(confirmText, cancelText);
    }
}
