/*
 * Draws a three-tab header for a ViewPager and keeps one tab highlighted. The layout is picked
 * from the session gender: 1 uses one layout, any other value the other, and both must give each
 * tab a TextView at child 0 and a marker line at child 1. Each tab's tag holds its index 0 to 2,
 * which is also its page index. A tap highlights that tab and moves the pager. onPageSelected does
 * the same for swipes, but only if the caller has added this strip as the pager's page change
 * listener.
 */
package braberio.renvefen.com.nearby.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.nearby.R;

public class PagerTabStrip extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Kept in the same order as the tags, so a list index is a tab index.
     */
    private ArrayList<RelativeLayout> tabLayouts;
    private ViewPager viewPager;

    public PagerTabStrip(Context context) {
        super(context);
        initViews();
    }

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (AppSession.getInstance().getGender() == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_page_tab_strip, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_woman_page_tab_strip, this);
        }
        tabLayouts = new ArrayList<>();
        RelativeLayout nearAll = (RelativeLayout) findViewById(R.id.all_rl);
        RelativeLayout nearOnline = (RelativeLayout) findViewById(R.id.online_rl);
        RelativeLayout nearFollow = (RelativeLayout) findViewById(R.id.follow_rl);
        tabLayouts.add(nearAll);
        tabLayouts.add(nearOnline);
        tabLayouts.add(nearFollow);
        nearAll.setOnClickListener(this);
        nearAll.setTag(0);
        nearOnline.setOnClickListener(this);
        nearOnline.setTag(1);
        nearFollow.setOnClickListener(this);
        nearFollow.setTag(2);
        // Highlights the first tab at construction, before any pager is attached.
        selectTab(0);
    }


    /**
     * Only stores the pager, and a tab tap uses it, so this must be called before the strip can be
     * tapped.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_rl) {
            // The tag is an Integer set in initViews and is unboxed to pick both the tab and the
            // page.
            int tag = (int) v.getTag();
            selectTab(tag);
            viewPager.setCurrentItem(tag);
        } else if (v.getId() == R.id.online_rl) {
            int tag = (int) v.getTag();
            selectTab(tag);
            viewPager.setCurrentItem(tag);
        } else if (v.getId() == R.id.follow_rl) {
            int tag = (int) v.getTag();
            selectTab(tag);
            viewPager.setCurrentItem(tag);
        }
    }

    public void selectTab(int selectIndex) {
        // For example, selectTab(2) gives tabs 0 and 1 White_C text and hidden lines, and tab 2
        // Red_A text and a visible line; an index outside 0 to 2 leaves every tab unselected.
        for (int i = 0; i < tabLayouts.size(); i++) {
            TextView textView = (TextView) tabLayouts.get(i).getChildAt(0);
            View line = tabLayouts.get(i).getChildAt(1);
            if (i == selectIndex) {
                textView.setTextColor(getResources().getColor(R.color.Red_A));
                line.setVisibility(VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.White_C));
                line.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
