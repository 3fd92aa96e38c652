/*
 * Key listener that FullScreenDialog installs on its dialog, so the dialog's own back handling
 * runs only when onKey returns false.
 */
package com.renvefen.braberio.recommend.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final FullScreenDialog owner;

    BackKeyListener(FullScreenDialog fullscreendialog) {
        owner = fullscreendialog;
    }

    // swallows the first back key press
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Back events with repeat count 0, both the press and the
        // release of a single tap, are consumed, so they never cancel the dialog; other keys and
        // auto-repeated back events return false and get the default handling.
        return keyCode == 4 && event.getRepeatCount() == 0;
    }
}
