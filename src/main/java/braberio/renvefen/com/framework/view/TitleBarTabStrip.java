/*
 * Two-tab title bar that inflates its layout, marks the selected tab by swapping the text colors
 * and backgrounds of the left and right titles, and posts EventBus events chosen by pageType. A
 * selection change comes either from a title click through selectTab, which also moves viewPager
 * when that field is non-null, or from onPageSelected. Both paths set currentTab, apply the same
 * styling and post the same events.
 */
package braberio.renvefen.com.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.R;
import braberio.renvefen.com.framework.event.TabSelectedEvent;
import braberio.renvefen.com.framework.event.TitleActionEvent;
import braberio.renvefen.com.framework.event.ViewPagerSwitchEvent;

public class TitleBarTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Context context;
    private TextView leftTitle;
    private TextView rightTitle;
    private ViewPager viewPager;
    /**
     * 0 is the left title and 1 the right; it starts at 0 without the selected styling being
     * applied.
     */
    private int currentTab = 0;
    /**
     * Values 1 and 2 choose which events are posted; any other value, including the default 0,
     * posts none.
     */
    private int pageType;

    public TitleBarTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public TitleBarTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children here, so findViewById
        // below finds the two titles.
        LayoutInflater.from(context).inflate(R.layout.view_titlebar_tab, this);

        leftTitle = (TextView) findViewById(R.id.baselayout_tv_left_title);
        rightTitle = (TextView) findViewById(R.id.baselayout_tv_right_title);
        leftTitle.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.baselayout_tv_left_title) {
            // A click on the already selected tab is ignored, so no event is posted again.
            if (currentTab != 0) {
                currentTab = 0;
                selectTab(currentTab);
                if (pageType == 1) {
                    EventBus.getDefault().post(new TabSelectedEvent(1));
                }
            }
        } else if (view.getId() == R.id.baselayout_tv_right_title) {
            if (currentTab != 1) {
                currentTab = 1;
                selectTab(currentTab);
                // pageType 1 posts ViewPagerSwitchEvent(1) and then TabSelectedEvent(2); pageType
                // 2 posts TitleActionEvent(1) here and posts nothing for the left tab.
                if (pageType == 1) {
                    EventBus.getDefault().post(new ViewPagerSwitchEvent(1));
                    EventBus.getDefault().post(new TabSelectedEvent(2));
                } else if (pageType == 2) {
                    EventBus.getDefault().post(new TitleActionEvent(1));
                }
            }

        }
    }

    /**
     * The selected title gets white text and its red side background, and the other gets Red_A
     * text on a Black_G_00 background. Values other than 0 and 1 change no styling but still reach
     * updatePager.
     */
    private void selectTab(int currentTab) {
        if (currentTab == 0) {
            leftTitle.setTextColor(getResources().getColor(R.color.white_a));
            leftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_titlebar_left_red_bg));
            rightTitle.setTextColor(getResources().getColor(R.color.Red_A));
            rightTitle.setBackgroundColor(getResources().getColor(R.color.Black_G_00));

        } else if (currentTab == 1) {
            rightTitle.setTextColor(getResources().getColor(R.color.white_a));
            rightTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_titlebar_right_red_bg));
            leftTitle.setTextColor(getResources().getColor(R.color.Red_A));
            leftTitle.setBackgroundColor(getResources().getColor(R.color.Black_G_00));
        }
        updatePager(currentTab);
    }


    private void updatePager(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unlike onClick, this does not compare against currentTab, so every page selection
        // restyles and posts again; positions other than 0 and 1 are ignored.
        if (position == 0) {
            currentTab = 0;
            leftTitle.setTextColor(getResources().getColor(R.color.white_a));
            leftTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_titlebar_left_red_bg));
            rightTitle.setTextColor(getResources().getColor(R.color.Red_A));
            rightTitle.setBackgroundColor(getResources().getColor(R.color.Black_G_00));

            if (pageType == 1) {
                EventBus.getDefault().post(new TabSelectedEvent(1));
            }
        } else if (position == 1) {
            currentTab = 1;
            rightTitle.setTextColor(getResources().getColor(R.color.white_a));
            rightTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_titlebar_right_red_bg));
            leftTitle.setTextColor(getResources().getColor(R.color.Red_A));
            leftTitle.setBackgroundColor(getResources().getColor(R.color.Black_G_00));
            if (pageType == 1) {
                EventBus.getDefault().post(new ViewPagerSwitchEvent(1));
                EventBus.getDefault().post(new TabSelectedEvent(2));
            } else if (pageType == 2) {
                EventBus.getDefault().post(new TitleActionEvent(1));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
