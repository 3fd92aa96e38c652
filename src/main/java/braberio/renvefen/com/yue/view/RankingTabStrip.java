/*
 * Draws three segmented ranking tabs over a ViewPager and keeps the highlighted tab, currentTab
 * and the pager's page in step. A tap runs onClick, which sets currentTab and calls updateTabs;
 * updateTabs restyles the tabs and calls selectPage, which moves the pager. A swipe runs
 * onPageSelected, which sets currentTab, restyles the tabs and posts a RankingChangeEvent.
 * setViewPager registers this strip as the pager's listener, so both paths work once it has been
 * called.
 */
package braberio.renvefen.com.yue.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.RankingChangeEvent;
import braberio.renvefen.com.yue.R;

public class RankingTabStrip extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView meiliTv;
    private TextView renqiTv;
    private TextView caiqiTv;
    /**
     * Index 0 to 2 of the tab shown; initViews does not call updateTabs, so the starting look
     * comes from the layout.
     */
    private int currentTab = 0;
    private ViewPager viewPager;

    public RankingTabStrip(Context context) {
        super(context);
        initViews(context);
    }

    public RankingTabStrip(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    public RankingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Adds a listener on each call, so calling it twice with the same pager would report every
     * page change twice.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ranking_tab_strip, this);
        meiliTv = (TextView) findViewById(R.id.meili_ranking_tv);
        renqiTv = (TextView) findViewById(R.id.renqi_ranking_tv);
        caiqiTv = (TextView) findViewById(R.id.caiqi_ranking_tv);
        findViewById(R.id.meili_ranking_tv).setOnClickListener(this);
        findViewById(R.id.renqi_ranking_tv).setOnClickListener(this);
        findViewById(R.id.caiqi_ranking_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.meili_ranking_tv) {
            // A tap on the tab already shown returns early, with no restyle and no page change.
            if (currentTab == 0) {
                return;
            }
            currentTab = 0;
            updateTabs(currentTab);
        } else if (view.getId() == R.id.renqi_ranking_tv) {
            if (currentTab == 1) {
                return;
            }
            currentTab = 1;
            updateTabs(currentTab);
        } else if (view.getId() == R.id.caiqi_ranking_tv) {
            if (currentTab == 2) {
                return;
            }
            currentTab = 2;
            updateTabs(currentTab);
        }
    }

    private void updateTabs(int index) {
        // The tab at index gets White_A text and a filled shape, and the others get Red_I text and
        // outlined shapes; the outer tabs use half-rounded shapes. Any other index changes no
        // style but is still handed to selectPage.
        if (index == 0) {
            meiliTv.setTextColor(this.getResources().getColor(R.color.White_A));
            renqiTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            caiqiTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            meiliTv.setBackgroundResource(R.drawable.shape_half_left_red);
            renqiTv.setBackgroundResource(R.drawable.shape_red_stroke);
            caiqiTv.setBackgroundResource(R.drawable.shape_half_right_stroke_red);
        } else if (index == 1) {
            meiliTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            renqiTv.setTextColor(this.getResources().getColor(R.color.White_A));
            caiqiTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            meiliTv.setBackgroundResource(R.drawable.shape_half_left_stroke_red);
            renqiTv.setBackgroundResource(R.drawable.shape_red);
            caiqiTv.setBackgroundResource(R.drawable.shape_half_right_stroke_red);
        } else if (index == 2) {
            meiliTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            renqiTv.setTextColor(this.getResources().getColor(R.color.Red_I));
            caiqiTv.setTextColor(this.getResources().getColor(R.color.White_A));
            meiliTv.setBackgroundResource(R.drawable.shape_half_left_stroke_red);
            renqiTv.setBackgroundResource(R.drawable.shape_red_stroke);
            caiqiTv.setBackgroundResource(R.drawable.shape_half_right_red);
        }
        this.selectPage(index);
    }

    private void selectPage(int position) {
        // Tabs are restyled even before a pager is set; only the page change is skipped.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentTab in step with swipes, so a later tap on the tab just reached is ignored.
        currentTab = position;
        updateTabs(currentTab);
        // A tap also ends up here, since setCurrentItem to a new page reports onPageSelected; the
        // setCurrentItem that updateTabs then makes names the page already current and reports
        // nothing. Event codes are page 1 to 1, page 2 to 2 and page 0 to 3, so the first page
        // posts 3, not 0.
        if (position == 1) {
            EventBus.getDefault().post(new RankingChangeEvent(1));
        } else if (position == 2) {
            EventBus.getDefault().post(new RankingChangeEvent(2));
        } else if (position == 0) {
            EventBus.getDefault().post(new RankingChangeEvent(3));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
