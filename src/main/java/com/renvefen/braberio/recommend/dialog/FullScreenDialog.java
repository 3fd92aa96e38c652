/*
 * Base for the recommendation popups: it wraps an Android Dialog with a translucent, title-less
 * theme, makes its window fill the screen with no dimming and a transparent background, and
 * installs BackKeyListener. Subclasses set the content view, look up their views and leave calling
 * show() on the public dialog field to the caller.
 */
package com.renvefen.braberio.recommend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenDialog {
    /**
     * Field initializers run before the constructor body, so the listener already exists when it
     * is attached below.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
    public Dialog dialog;
    public Context context;

    protected FullScreenDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setOnKeyListener(keyListener);
        this.context=context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount=0.0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is visible
        // over the screen behind.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(layoutParams);
    }
}
