package com.renvefen.braberio.ui.widget;

/**
 * The answer to SexSelectDialog: onConfirm is its left button (cancel), onCancel its right
 * button (register with the chosen sex).
 */
public interface SexSelectListener extends PromptDialog.PromptListener {
}
