package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import braberio.renvefen.com.mine.viewpager.BaseViewPager;

/**
 * A ViewPager whose swiping can be switched off, so that only the code turns its pages.
 */
public class ForbidScrollViewPager extends BaseViewPager {

    private boolean noScroll;

    public ForbidScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While noScroll is true, touches are not consumed here, so only the code turns pages.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
        setScrollable(!noScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag that no page view takes is not turned into a page swipe either.
        return !noScroll && super.onTouchEvent(ev);
    }
}
