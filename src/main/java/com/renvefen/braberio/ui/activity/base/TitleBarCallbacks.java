/*
 * Hooks that a BaseTitleBarActivity subclass supplies: loading its data first, then the status-bar
 * colour, the titles, the right icon and the handling of taps on them.
 */
package com.renvefen.braberio.ui.activity.base;

import android.graphics.drawable.Drawable;

public interface TitleBarCallbacks {
    void initTitleBarData();

    int getStatusBarColor();

    String getLeftTitle();

    boolean showRightTitle();

    String getRightTitle();

    void onRightTitleClick();

    boolean showRightIcon();

    Drawable getRightIconDrawable();

    void onRightIconClick();

}
