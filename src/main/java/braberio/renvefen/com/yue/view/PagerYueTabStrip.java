/*
 * Two-tab header for a ViewPager in which tab 0 and tab 1 each have an icon, a label and an
 * underline, restyled as a pair whenever the selection changes. Clicks go through onClick and
 * selectTab, which style the tabs and move the attached pager. Swipes arrive through
 * onPageSelected, which styles the tabs again and keeps selectedTab in step. Reaching tab 1 posts
 * a TabSelectedEvent(1) to the default EventBus. setViewPager is optional, and without it clicks
 * still restyle the tabs.
 */
package braberio.renvefen.com.yue.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.TabSelectedEvent;
import braberio.renvefen.com.yue.R;

/**
 * A View that show the the tab of the pager scroll view supported by View Pager.
 */
public class PagerYueTabStrip extends RelativeLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // 全国 、同城相关控件
    private TextView allText, locText;
    private ImageView allIcon, locIcon;
    private View allIndicator, locIndicator;

    /**
     * Set only through setViewPager; while it is null, setPagerItem does nothing.
     */
    private ViewPager viewPager;

    /**
     * Index of the styled tab, 0 or 1; both clicks and page changes update it, so a click on the
     * tab already shown is ignored.
     */
    private int selectedTab = 0;

    public PagerYueTabStrip(Context context) {
        super(context);
        initView(context);
    }

    public PagerYueTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PagerYueTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Adds a listener instead of replacing one, so the pager's other listeners keep working.
        this.viewPager.addOnPageChangeListener(this);
    }

    private void initView(Context context) {
        // Inflates the layout into this view as its children, so the ids looked up below must
        // exist in view_yue_tab_strip.
        LayoutInflater.from(context).inflate(R.layout.view_yue_tab_strip, this);
        allIcon = (ImageView) findViewById(R.id.yts_all_iv);
        locIcon = (ImageView) findViewById(R.id.yts_loc_iv);
        allText = (TextView) findViewById(R.id.yts_all_tv);
        locText = (TextView) findViewById(R.id.yts_loc_tv);
        allIndicator = findViewById(R.id.yts_all_view);
        locIndicator = findViewById(R.id.yts_loc_view);

        findViewById(R.id.yts_all_ll).setOnClickListener(this);
        findViewById(R.id.yts_loc_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on the two tab containers are told apart by view id; any other id is ignored.
        if (view.getId() == R.id.yts_all_ll) {
            if (selectedTab != 0) {
                selectedTab = 0;
                selectTab(selectedTab);
            }
        } else if (view.getId() == R.id.yts_loc_ll) {
            if (selectedTab != 1) {
                selectedTab = 1;
                selectTab(selectedTab);
                // Only switching to tab 1 posts a TabSelectedEvent; switching to tab 0 posts none.
                // With a pager attached, onPageSelected posts it instead.
                if (viewPager == null) {
                    EventBus.getDefault().post(new TabSelectedEvent(1));
                }
            }
        }
    }

    /**
     * Positions other than 0 and 1 change no styling but are still passed on to the pager.
     */
    private void selectTab(int position) {
        if (position == 0) {
            allIcon.setBackgroundResource(R.drawable.w_icon_y_qg_dq);
            allText.setTextColor(getResources().getColor(R.color.colorWhite));

            locIcon.setBackgroundResource(R.drawable.w_icon_y_tongcheng);
            locText.setTextColor(getResources().getColor(R.color.colorTextBlackB));

            allIndicator.setVisibility(VISIBLE);
            locIndicator.setVisibility(INVISIBLE);
        } else if (position == 1) {
            allIcon.setBackgroundResource(R.drawable.w_icon_y_qg);
            allText.setTextColor(getResources().getColor(R.color.colorTextBlackB));

            locIcon.setBackgroundResource(R.drawable.w_icon_y_tongcheng_dq);
            locText.setTextColor(getResources().getColor(R.color.colorWhite));

            allIndicator.setVisibility(INVISIBLE);
            locIndicator.setVisibility(VISIBLE);
        }
        // Moving the pager here triggers onPageSelected below, which repeats the same styling and,
        // for tab 1, posts the TabSelectedEvent.
        setPagerItem(position);
    }

    private void setPagerItem(int position) {
        if (viewPager != null) {
            // The one-argument setCurrentItem moves the pager with a smooth scroll.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Repeats the styling from selectTab so a swiped page looks the same as a tapped one, and
        // records the tab so later clicks compare against it; pages past 1 leave everything
        // unchanged.
        if (position == 0) {
            selectedTab = 0;
            allIcon.setBackgroundResource(R.drawable.w_icon_y_qg_dq);
            allText.setTextColor(getResources().getColor(R.color.colorWhite));

            locIcon.setBackgroundResource(R.drawable.w_icon_y_tongcheng);
            locText.setTextColor(getResources().getColor(R.color.colorTextBlackB));

            allIndicator.setVisibility(VISIBLE);
            locIndicator.setVisibility(INVISIBLE);
        } else if (position == 1) {
            selectedTab = 1;
            allIcon.setBackgroundResource(R.drawable.w_icon_y_qg);
            allText.setTextColor(getResources().getColor(R.color.colorTextBlackB));

            locIcon.setBackgroundResource(R.drawable.w_icon_y_tongcheng_dq);
            locText.setTextColor(getResources().getColor(R.color.colorWhite));

            allIndicator.setVisibility(INVISIBLE);
            locIndicator.setVisibility(VISIBLE);
            // Posted on every selection of page 1, whether it came from a swipe or from selectTab
            // moving the pager.
            EventBus.getDefault().post(new TabSelectedEvent(1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
