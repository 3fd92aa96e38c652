package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the XhsEmoticonsKeyboard library (not served by a registry): a layout that its
 * parent tells how high it may grow.
 */
public class AutoHeightLayout extends LinearLayout {

    protected int mMaxParentHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateMaxParentHeight(int maxParentHeight) {
        mMaxParentHeight = maxParentHeight;
        requestLayout();
    }
}
