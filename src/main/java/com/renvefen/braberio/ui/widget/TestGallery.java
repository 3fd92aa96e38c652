/*
 * A Gallery that takes over a gesture from its child views once the finger moves mostly sideways,
 * and moves exactly one item per fling instead of scrolling by fling speed.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class TestGallery extends Gallery {
    /**
     * Start point of the current gesture, recorded on ACTION_DOWN and compared against on each
     * ACTION_MOVE.
     */
    private float gTouchStartX;
    private float gTouchStartY;

    public TestGallery(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    public TestGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestGallery(Context context) {
        super(context);
    }

    /**
     * 横向滑动明显大于纵向滑动时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        float f = Math.abs(ev.getX() - gTouchStartX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.gTouchStartX = ev.getX();
                this.gTouchStartY = ev.getY();
                // The gallery's own touch handling gets the DOWN event so it has tracked the
                // gesture from its start if a later MOVE is intercepted.
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts when vertical travel is under half the horizontal travel, e.g. dx 30
                // and dy 10 gives 20 < 30 and intercepts, while dy 20 gives 40 and does not.
                if (Math.abs((ev.getY() - gTouchStartY)) * 2 < f) {
                    flag = true;
                }
                break;
        }
        return flag;
    }

    /**
     * 每次fling只切换一项
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int kEvent;
        // A rightward fling (end x past start x) goes to the previous item, as a left d-pad press
        // would.
        if (e2.getX() > e1.getX()) {
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        this.onKeyDown(kEvent, null);
        // The single-item move is already done through onKeyDown, so fling velocity is not used.
        return false;
    }
}
