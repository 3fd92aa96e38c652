/*
 * Two-tab header that switches between a basic-info tab (0) and a private-album tab (1), tracked
 * in curTab. Taps and pager page changes both restyle the tabs by swapping the same background and
 * text colours, and post events on the default EventBus for album refreshing. A tap also moves the
 * pager when one is held, while page changes arrive through this view acting as the pager's
 * OnPageChangeListener. Tapping the tab that is already current does nothing.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.AlbumRefreshEvent;
import braberio.renvefen.com.framework.event.TabChangeEvent;
import braberio.renvefen.com.mine.R;

/**
 * 个人信息或私密相册的tab
 */
public class UserPagerTabStrip extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView basicTab;
    private TextView privateTab;
    /**
     * setViewPagerItem moves it only when it is not null.
     */
    private ViewPager viewPager;

    /**
     * 0 is the basic tab and 1 the private tab; the strip starts on the basic tab.
     */
    private int curTab = 0;
    private Context context;
    public UserPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public UserPagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public int getCurTab() {
        return curTab;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_user_pager_tab,this);

        basicTab = (TextView) findViewById(R.id.basic_data_tab);
        privateTab = (TextView) findViewById(R.id.private_data_tab);

        basicTab.setOnClickListener(this);
        privateTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.basic_data_tab) {
            if (curTab != 0) {
                curTab = 0;
                updateTabs(curTab);
                // Switching to the basic tab posts only an album refresh with argument 2 and no
                // tab-change event.
                EventBus.getDefault().post(new AlbumRefreshEvent(2));
            }
        } else if (v.getId() == R.id.private_data_tab) {
            if (curTab != 1) {
                curTab = 1;
                updateTabs(curTab);
                // Switching to the private tab posts an album refresh with argument 1, then a
                // tab-change event with 1.
                EventBus.getDefault().post(new AlbumRefreshEvent(1));
                EventBus.getDefault().post(new TabChangeEvent(1));
            }
        }
    }

    /**
     * Positions other than 0 or 1 leave the colours unchanged but are still passed to the pager.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            basicTab.setBackgroundResource(R.color.userPage_basic_tab_color);
            privateTab.setBackgroundResource(R.color.userPage_simi_tab_color);
            basicTab.setTextColor(context.getResources().getColor(R.color.white_a));
            privateTab.setTextColor(context.getResources().getColor(R.color.White_C));
        } else if (position == 1){
            basicTab.setBackgroundResource(R.color.userPage_simi_tab_color);
            privateTab.setBackgroundResource(R.color.userPage_basic_tab_color);
            basicTab.setTextColor(context.getResources().getColor(R.color.White_C));
            privateTab.setTextColor(context.getResources().getColor(R.color.white_a));
        }
        setViewPagerItem(position);
    }

    private void setViewPagerItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Applies the same colours as updateTabs but sets curTab directly and never calls back
        // into the pager, so a swipe does not request another page change.
        if (position == 0) {
            curTab = 0;
            basicTab.setBackgroundResource(R.color.userPage_basic_tab_color);
            privateTab.setBackgroundResource(R.color.userPage_simi_tab_color);
            basicTab.setTextColor(context.getResources().getColor(R.color.white_a));
            privateTab.setTextColor(context.getResources().getColor(R.color.White_C));
        } else if (position == 1) {
            curTab = 1;
            basicTab.setBackgroundResource(R.color.userPage_simi_tab_color);
            privateTab.setBackgroundResource(R.color.userPage_basic_tab_color);
            basicTab.setTextColor(context.getResources().getColor(R.color.White_C));
            privateTab.setTextColor(context.getResources().getColor(R.color.white_a));

            // Selecting page 1 posts the same two events as tapping the private tab; selecting
            // page 0 posts none.
            EventBus.getDefault().post(new AlbumRefreshEvent(1));
            EventBus.getDefault().post(new TabChangeEvent(1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
