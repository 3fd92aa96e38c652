package com.renvefen.braberio.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renvefen.braberio.R;

/**
 * A message with a confirm and a cancel button. A button closes the dialog, then calls the
 * listener's onConfirm or onCancel.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final TextView messageText;
    private final Button confirmButton;
    private final Button cancelButton;
    private ConfirmDialogListener listener;

    /**
     * @param cancelOnTouchOutside whether a touch outside the dialog closes it
     */
    public ConfirmDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        // Must come before setContentView; the feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        messageText = (TextView) findViewById(R.id.confirm_dialog_message);
        confirmButton = (Button) findViewById(R.id.confirm_dialog_confirm);
        cancelButton = (Button) findViewById(R.id.confirm_dialog_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Shows the message with both buttons.
     *
     * @param cancelable whether the back key closes the dialog
     */
    public void showMessage(String message, ConfirmDialogListener listener, boolean cancelable) {
        cancelButton.setVisibility(View.VISIBLE);
        display(message, listener, cancelable);
    }

    /**
     * Shows the message with the confirm button alone.
     *
     * @param cancelable whether the back key closes the dialog
     */
    public void showConfirm(String message, ConfirmDialogListener listener, boolean cancelable) {
        cancelButton.setVisibility(View.GONE);
        display(message, listener, cancelable);
    }

    private void display(String message, ConfirmDialogListener listener, boolean cancelable) {
        // Each show replaces the listener, so only the latest caller hears the buttons.
        this.listener = listener;
        messageText.setText(message);
        // Closing with the back key or an outside touch calls neither onConfirm nor onCancel.
        setCancelable(cancelable);
        show();
    }

    public void setButtonTexts(String confirmText, String cancelText) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the listener may show this dialog or another one
        // again.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == confirmButton) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
