/*
 * Draws a row of small page dots and marks the current one. setmCount rebuilds the dots, each
 * without a background, and only setmCurIndex paints them. After changing the count, setmCurIndex
 * must be called again or the new dots stay blank.
 */
package com.renvefen.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvefen.gift.R;

import braberio.renvefen.com.utils.DensityUtils;

/**
 * 礼物分页指示点
 */
public class GiftStrip extends RelativeLayout {

    private LinearLayout container;

    private int curIndex = 0;
    private int count = 0;

    private View[] dots;

    public GiftStrip(Context context) {
        super(context);
        initView(context);
    }

    public GiftStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getmCurIndex() {
        return curIndex;
    }

    /**
     * Repaints at once; an index outside 0 to count - 1 leaves every dot unselected.
     */
    public void setmCurIndex(int curIndex) {
        this.curIndex = curIndex;
        updateDotsSelection();
    }

    public int getmCount() {
        return count;
    }

    /**
     * count must not be negative, since it sizes the new array; a count of 0 leaves the row empty.
     */
    public void setmCount(int count) {
        this.count = count;
        updateDots();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_strip, this);
        container = (LinearLayout) findViewById(R.id.strip_gift_ll);
    }

    /**
     * Each dot is 6 dp square, and each dot after the first has a 6 dp left margin, so three dots
     * take 3 * 6 + 2 * 6 = 30 dp.
     */
    private void updateDots() {
        container.removeAllViews();
        dots = null;
        dots = new View[count];

        int size = DensityUtils.dip2px(getContext(), 6.0F);
        int margin = DensityUtils.dip2px(getContext(), 6.0F);

        for(int i = 0; i < count; i++) {
            View item = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

            if(i > 0) {
                params.setMargins(margin, 0, 0, 0);
            }

            item.setLayoutParams(params);

            dots[i] = item;
            container.addView(item);
        }
    }

    private void updateDotsSelection() {
        // Before the first setmCount call, or when there are no dots, there is nothing to paint.
        if (dots != null && dots.length > 0) {
            for(int i = 0; i < dots.length; i++) {
                if(i == curIndex) {
                    dots[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_gift_page_sel));
                } else {
                    dots[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_gift_page_unsel));
                }
            }
        }
    }
}
