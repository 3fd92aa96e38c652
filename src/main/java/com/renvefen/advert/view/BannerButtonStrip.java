/*
 * Draws a row of small square page indicators inside a layout inflated from strip_banner.
 * setmCount rebuilds one 6dp square per page, with a 6dp gap before each square after the first.
 * setmCurIndex repaints every square, giving the one at curIndex the "select" background and the
 * rest the "unselect" background. New squares get no background when built, so call setmCount
 * before setmCurIndex.
 */
package com.renvefen.advert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvefen.advert.R;

import braberio.renvefen.com.utils.DensityUtils;

/**
 * 类描述：strip_banner.xml视图类
 */
public class BannerButtonStrip extends RelativeLayout {

    /**
     * Index of the highlighted square. A value outside 0..count-1 matches no square, so every
     * square shows as unselected.
     */
    private int curIndex = 0;
    private int count = 0;

    private LinearLayout stripLayout;
    /**
     * Holds one view per square, in the same order as the children of stripLayout. It stays null
     * until setmCount is first called.
     */
    private View[] stripViews;

    public BannerButtonStrip(Context context) {
        super(context);
        initView(context);
    }

    public BannerButtonStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerButtonStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getmCurIndex() {
        return curIndex;
    }

    public void setmCurIndex(int mCurIndex) {
        this.curIndex = mCurIndex;
        refreshSelection();
    }

    public int getmCount() {
        return count;
    }

    public void setmCount(int mCount) {
        this.count = mCount;
        // Rebuilding leaves the new squares without a background until setmCurIndex is called
        // again.
        buildStrip();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.strip_banner, this);
        stripLayout = (LinearLayout) findViewById(R.id.strip_b_ad_ll);
    }

    private void buildStrip() {
        // Clears the old squares so that calling setmCount again replaces the row instead of
        // adding to it.
        stripLayout.removeAllViews();
        stripViews = null;
        // A count of zero gives an empty row. A negative count throws NegativeArraySizeException.
        stripViews = new View[count];

        int subHeight = DensityUtils.dip2px(getContext(), 6.0F);
        int subWidth = DensityUtils.dip2px(getContext(), 6.0F);

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(subHeight, subHeight);
            // Only squares after the first get a left margin. For example, count 3 gives 3 × 6 + 2
            // × 6 = 30dp in all.
            if (i > 0)
                params.setMargins(subWidth, 0, 0, 0);
            view.setLayoutParams(params);
            stripViews[i] = view;
            stripLayout.addView(view);
        }
    }

    private void refreshSelection() {
        // Guards against calls made before setmCount or after a count of zero.
        if (stripViews != null && stripViews.length > 0) {
            for (int i = 0; i < stripViews.length; i++) {
                if (i == curIndex)
                    stripViews[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_banner_select_strip_bg));
                else
                    stripViews[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_banner_unselect_strip_bg));
            }
        }
    }

}
