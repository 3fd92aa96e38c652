/*
 * Row of small page dots: setmCount builds count equally sized views in the inflated strip layout,
 * and setmCurIndex paints the dot at curIndex as selected and the rest as unselected. New dots get
 * no background until updateDots runs, so setmCurIndex must be called after setmCount for the dots
 * to appear.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvefen.gift.R;

import braberio.renvefen.com.utils.DensityUtils;

public class ViewPagerStrip extends RelativeLayout {

    private View[] dots;
    private LinearLayout stripLayout;
    private int curIndex = 0;
    private int count = 0;

    public ViewPagerStrip(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getmCurIndex() {
        return curIndex;
    }

    /**
     * An index outside 0..count-1 leaves every dot unselected.
     */
    public void setmCurIndex(int curIndex) {
        this.curIndex = curIndex;
        updateDots();
    }

    public int getmCount() {
        return count;
    }

    /**
     * Replaces any earlier dots; a count of 0 leaves the strip empty.
     */
    public void setmCount(int count) {
        this.count = count;
        buildDots();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_strip, this);
        stripLayout = (LinearLayout) findViewById(R.id.strip_gift_ll);
    }

    private void buildDots() {
        stripLayout.removeAllViews();
        dots = null;
        dots = new View[count];
        // Dots are 6dp squares with a 6dp gap, converted to pixels for the device density.
        int size = DensityUtils.dip2px(getContext(), 6.0F);
        int margin = DensityUtils.dip2px(getContext(), 6.0F);
        for (int i=0; i<count; i++) {
            View child = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Only dots after the first get a left margin, so spacing falls between dots and not
            // before the row.
            if (i > 0) {
                params.setMargins(margin, 0, 0, 0);
            }
            child.setLayoutParams(params);
            dots[i] = child;
            stripLayout.addView(child);
        }
    }

    private void updateDots() {
        // Does nothing until setmCount has built at least one dot.
        if (dots != null && dots.length > 0) {
            for (int i = 0; i < dots.length; i++) {
                if (i == curIndex) {
                    dots[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_gift_page_sel));
                } else {
                    dots[i].setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_gift_page_unsel));
                }
            }
        }
    }

}
