/*
 * A ViewPager whose paging gesture can be switched off with setScrollable; while scrollable is
 * false, onInterceptTouchEvent never claims touch events, so they stay with the child views.
 */
package braberio.renvefen.com.mine.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭滑动拦截的ViewPager。
 */
public class BaseViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
