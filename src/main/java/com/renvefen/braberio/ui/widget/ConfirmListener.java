package com.renvefen.braberio.ui.widget;

/**
 * What the buttons of a {@link ConfirmDialog2} call.
 */
public interface ConfirmListener extends ConfirmDialogListener {
}
