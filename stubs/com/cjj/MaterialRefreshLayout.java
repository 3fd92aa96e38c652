package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the MaterialRefreshLayout library's layout (android-cjj), not served by a
 * registry: a frame around a list that refreshes when the list, at its top, is pulled down, and
 * loads more when it is pulled up at its end while load-more is on. It draws no wave or progress.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final float PULL = 48f;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean busy;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        busy = false;
    }

    public void finishRefreshLoadMore() {
        busy = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && list != null && listener != null && !busy) {
            float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pulled > PULL && !list.canScrollVertically(-1)) {
                busy = true;
                listener.onRefresh(this);
            } else if (pulled < -PULL && loadMore && !list.canScrollVertically(1)) {
                busy = true;
                listener.onRefreshLoadMore(this);
            }
        }
        // Never intercepts, so the list keeps the drag; the library intercepts to pull its header.
        return false;
    }
}
