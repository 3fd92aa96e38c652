/*
 * Three-tab title bar whose left, center and right titles map to tab indexes 0, 1 and 2. The
 * selected tab shows Red_A text and its underline; the others show Black_E text with the underline
 * hidden. A click goes through selectTab, which restyles and, once setViewPager has attached a
 * pager, calls setCurrentItem. When the page changes, the pager calls onPageSelected, which
 * restyles again and posts EventBus events for pageType 1. Without an attached pager, a click only
 * changes the styling and posts nothing.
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
import braberio.renvefen.com.framework.event.RefreshEvent2;
import braberio.renvefen.com.framework.event.TabSelectedEvent;
import braberio.renvefen.com.framework.event.ViewPagerSwitchEvent;

public class YueTitleBarTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Context context;
    private TextView leftTv;
    private TextView rightTv;
    private TextView centerTv;

    private ViewPager viewPager;
    /**
     * Index of the selected tab; the center title is 1 and the right title is 2, not the other way
     * round.
     */
    private int currentTab = 0;
    private int pageType;
    private View leftLine;
    private View rightLine;
    private View centerLine;
    /**
     * Container hidden by setLeftCenterTitles for the two-title variant.
     */
    private View rightLayout;

    public YueTitleBarTabStrip(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public YueTitleBarTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public YueTitleBarTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top_title_new, this);

        leftTv = (TextView) findViewById(R.id.yue_title_left_tv);
        rightTv = (TextView) findViewById(R.id.yue_title_right_tv);
        centerTv = (TextView) findViewById(R.id.yue_title_center_tv);

        leftLine = findViewById(R.id.yue_title_leftLine);
        rightLine = findViewById(R.id.yue_title_rightLine);
        centerLine = findViewById(R.id.yue_title_centerLine);

        rightLayout = findViewById(R.id.yue_title_right_rl);

        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        centerTv.setOnClickListener(this);
    }

    /**
     * Registers this strip as a page change listener, so swiping the pager also drives
     * onPageSelected; the pager must be non-null.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * The argument order is left, right, center, which differs from the index order left, center,
     * right.
     */
    public void setTitles(String left, String right, String center) {
        leftTv.setText(left);
        rightTv.setText(right);
        centerTv.setText(center);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Hides the right container and leaves the right title's text unchanged.
     */
    public void setLeftCenterTitles(String left,  String center) {
        rightLayout.setVisibility(GONE);
        leftTv.setText(left);

        centerTv.setText(center);
    }

   @Override
   public void onClick(View view){
       if(view.getId()==R.id.yue_title_left_tv){
           // A click on the already selected tab is ignored, which also avoids a redundant
           // setCurrentItem call.
           if (currentTab != 0) {
               currentTab = 0;
               selectTab(currentTab);
           }
       }else if(view.getId()==R.id.yue_title_center_tv){
           if (currentTab != 1) {
               currentTab = 1;
               selectTab(currentTab);
           }
        }else if(view.getId()==R.id.yue_title_right_tv){
           if (currentTab != 2) {
               currentTab = 2;
               selectTab(currentTab);
           }
       }

   }


    /**
     * INVISIBLE rather than GONE keeps each hidden underline's space, so the titles do not shift
     * when the selection moves. Other index values change no styling but still reach updatePager.
     */
    private void selectTab(int currentTab) {
        if (currentTab == 0) {
            leftTv.setTextColor(getResources().getColor(R.color.Red_A));
            leftLine.setVisibility(VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Black_E));
            rightLine.setVisibility(INVISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Black_E));
            centerLine.setVisibility(INVISIBLE);

        } else if (currentTab == 1) {
            leftTv.setTextColor(getResources().getColor(R.color.Black_E));
            leftLine.setVisibility(INVISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Black_E));
            rightLine.setVisibility(INVISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Red_A));
            centerLine.setVisibility(VISIBLE);
        }else if(currentTab==2){
            leftTv.setTextColor(getResources().getColor(R.color.Black_E));
            leftLine.setVisibility(INVISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Red_A));
            rightLine.setVisibility(VISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Black_E));
            centerLine.setVisibility(INVISIBLE);
        }
        updatePager(currentTab);
    }


    private void updatePager(int currentTab) {
        // With no pager attached, the selection stays local to this view.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentTab in step with swipes, so a later click on the newly selected title is
     * ignored. For pageType 1, position 0 posts TabSelectedEvent(1); position 1 posts
     * ViewPagerSwitchEvent(1) then TabSelectedEvent(2); position 2 posts RefreshEvent2 then
     * TabSelectedEvent(2). pageType 2 posts nothing at any position, and positions above 2 are
     * ignored.
     */
    @Override
    public void onPageSelected(int position) {
       if (position == 0) {
            currentTab = 0;
            leftTv.setTextColor(getResources().getColor(R.color.Red_A));
            leftLine.setVisibility(VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Black_E));
            rightLine.setVisibility(INVISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Black_E));
            centerLine.setVisibility(INVISIBLE);

            if (pageType == 1) {
                EventBus.getDefault().post(new TabSelectedEvent(1));
            }
        } else if (position == 1) {
            currentTab = 1;
            leftTv.setTextColor(getResources().getColor(R.color.Black_E));
            leftLine.setVisibility(INVISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Black_E));
            rightLine.setVisibility(INVISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Red_A));
            centerLine.setVisibility(VISIBLE);
            if(pageType==1){
                EventBus.getDefault().post(new ViewPagerSwitchEvent(1));
                EventBus.getDefault().post(new TabSelectedEvent(2));
            }

        } else if (position == 2) {
           currentTab = 2;
            leftTv.setTextColor(getResources().getColor(R.color.Black_E));
            leftLine.setVisibility(INVISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.Red_A));
            rightLine.setVisibility(VISIBLE);
            centerTv.setTextColor(getResources().getColor(R.color.Black_E));
            centerLine.setVisibility(INVISIBLE);

            if (pageType == 1) {
                EventBus.getDefault().post(new RefreshEvent2());
                EventBus.getDefault().post(new TabSelectedEvent(2));

            } else if (pageType == 2) {

            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
