package com.renvefen.braberio.ui.widget;

/**
 * What the buttons of a {@link ConfirmDialog} call.
 */
public interface ConfirmDialogListener {
    void onConfirm();

    /**
     * Called by the cancel button alone, not by back or an outside touch.
     */
    void onCancel();
}
