package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The IM module's LibLinearLayout with the two other names its subclasses here use to find a
 * child view.
 */
public class LibLinearLayout extends com.renvefen.im.chat.widgit.LibLinearLayout {

    public LibLinearLayout(Context context) {
        super(context);
    }

    public LibLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This and findView are the same lookup: both only forward to findChild.
     */
    public <T extends View> T $(int id) {
        return findChild(id);
    }

    public <T extends View> T findView(int id) {
        return findChild(id);
    }
}
