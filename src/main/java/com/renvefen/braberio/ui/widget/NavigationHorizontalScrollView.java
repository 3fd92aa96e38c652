/*
 * Builds one horizontal row of tab views from a BaseAdapter and draws an indicator bar under the
 * current tab. setAdapter builds every view up front, so later adapter changes appear only after
 * another setAdapter call. The bar's left edge is currentNav times lineWidth, so it lines up with
 * the tabs only when every tab has that width and setLineWidth has been called.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;

/**
 * A row of tabs from an adapter, with a line under the current one. A tap on a tab is passed to
 * the listener; the line moves with setCurrentNav.
 */
public class NavigationHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onNativeItemClick(int position);
    }

    private final LinearLayout items;
    private final Paint linePaint = new Paint();
    private final float lineHeight;
    private float lineWidth;
    private int currentNav;
    private OnItemClickListener listener;

    public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        items = new LinearLayout(context);
        addView(items);
        linePaint.setColor(getResources().getColor(R.color.navigation_line_color));
        // 3 dp converted to pixels, for example 9 px at density 3.
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setAdapter(BaseAdapter adapter) {
        items.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each tab's listener reports its own position.
            final int position = i;
            // No recycling: each tab view is created with a null convertView and the row as
            // parent.
            View item = adapter.getView(i, null, items);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNativeItemClick(position);
                    }
                }
            });
            items.addView(item);
        }
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Moves the line under the tab at position and scrolls that tab into view. */
    public void setCurrentNav(int position) {
        currentNav = position;
        View item = items.getChildAt(position);
        if (item != null) {
            // Scrolls so the tab is centered. For example, with a width of 1080 and a tab at left
            // 1200 that is 200 wide, the target is 1200 - 440 = 760.
            smoothScrollTo(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children so it sits on top of the tabs, and it is drawn in
        // content coordinates so it scrolls along with them.
        super.dispatchDraw(canvas);
        float left = currentNav * lineWidth;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), linePaint);
    }
}
