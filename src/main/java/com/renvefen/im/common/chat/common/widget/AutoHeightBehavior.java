/*
 * Lets a CoordinatorLayout keep an AutoHeightLayout sized against the view it depends on. After
 * the stock scrolling-view handling runs, the space the dependency leaves is pushed into the
 * layout as its maximum height, and then an optional listener is told. Only one listener is held,
 * and setting another replaces it.
 */
package com.renvefen.im.common.chat.common.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import sj.keyboard.widget.AutoHeightLayout;

public class AutoHeightBehavior extends AppBarLayout.ScrollingViewBehavior {

    private OnDependentViewChangedListener onDependentViewChangedListener;

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in layout
     * XML.
     */
    public AutoHeightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean isOK = super.onDependentViewChanged(parent, child, dependency);
        if (child instanceof AutoHeightLayout) {
            // Available height is the child's height minus the dependency's. For example, a 1920
            // px child under a 168 px dependency gets a maximum of 1752 px.
            int maxParentHeight = child.getHeight() - dependency.getHeight();
            ((AutoHeightLayout) child).updateMaxParentHeight(maxParentHeight);

            // Only AutoHeightLayout children reach the listener, and a null listener is skipped.
            // The return value is always super's.
            if (onDependentViewChangedListener != null) {
                onDependentViewChangedListener.onDependentViewChangedListener(parent, child, dependency);
            }
        }
        return isOK;
    }

    public void setOnDependentViewChangedListener(OnDependentViewChangedListener onDependentViewChangedListener) {
        this.onDependentViewChangedListener = onDependentViewChangedListener;
    }

    public interface OnDependentViewChangedListener {

        void onDependentViewChangedListener(CoordinatorLayout parent, View child, View dependency);

    }
}
