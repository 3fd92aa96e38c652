/*
 * Makes a TextView that always reports itself as focused and selected, so marquee scrolling, when
 * set, runs without the view holding real focus.
 */
package com.renvefen.gift.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯 TextView
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * TextView runs its marquee only while the view is selected or focused; returning true from
     * both lets several such views scroll at once.
     */
    @Override
    public boolean isSelected() {
        return true;
    }
}
