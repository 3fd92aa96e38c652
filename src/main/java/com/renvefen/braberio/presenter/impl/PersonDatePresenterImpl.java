/*
 * Shows a three-page pager screen and keeps its tab labels and navigation bar in step with the
 * visible page. initViewDate is the entry point: it fills the navigation bar, sets the tab labels
 * from the static counts on PersonPresenterImpl, then builds the three pages and the pager
 * adapter. A navigation click recolours and relabels the matching tab and moves the pager. A page
 * swipe moves the navigation bar through onPageSelected. The network callbacks from the presenter
 * base do nothing here.
 */
package com.renvefen.braberio.presenter.impl;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.ui.activity.PersonDateActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.adpter.NavigationAdapter;
import com.renvefen.braberio.ui.widget.PersonDateFrag0;
import com.renvefen.braberio.ui.widget.PersonDateFrag1;
import com.renvefen.braberio.ui.widget.PersonDateFrag2;
import com.renvefen.braberio.ui.widget.PersonDateTabListener;

public class PersonDatePresenterImpl extends PersonDatePresenter implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PersonDateTabListener{

    private PersonDateActivity mActivity;
    public PersonDateFrag0 frag0;
    public PersonDateFrag1 frag1;
    public PersonDateFrag2 frag2;


    public GenernalPagerAdapter mPagerAdapter;



    private NavigationAdapter navigationAdapter;


    public PersonDatePresenterImpl(PersonDateActivity activity) {

        this.mActivity = activity;
    }

    /**
     * Fills slots 0 to 2 of the activity's pageViews array, so that array must already hold at
     * least three slots. The adapter is built over that same array, and this presenter listens for
     * page changes.
     */
    public void initPager() {

        frag0 = new PersonDateFrag0(mActivity);
        frag1 = new PersonDateFrag1(mActivity);
        frag2= new PersonDateFrag2(mActivity);

        mActivity.pageViews[0] = frag0;
        mActivity.pageViews[1] = frag1;
        mActivity.pageViews[2] = frag2;

        mPagerAdapter = new GenernalPagerAdapter(mActivity.pageViews);
        mActivity.pager.setAdapter(mPagerAdapter);
        mActivity.pager.setOnPageChangeListener(this);
    }

    /**
     * Each label shows a count over a fixed total, for example mCount1 = 3 gives "(3/14)". Only
     * the first tab gets the highlight colour, which matches the pager's starting page.
     */
    public void initTextDate(){
        //将数据放进去
        mActivity.pagerTab1Text.setText("(" + PersonPresenterImpl.mCount1+ "/14" + ")");
        mActivity.pagerTab2Text.setText("(" + PersonPresenterImpl.mCount2+ "/11" + ")");
        mActivity.pagerTab3Text.setText("(" + PersonPresenterImpl.mCount3+ "/2" + ")");
        mActivity.pagerTab1Text.setTextColor(mActivity.getResources().getColor(R.color.person_text_title_color));

        mActivity.pagerTab1Text.setOnClickListener(this);
        mActivity.pagerTab2Text.setOnClickListener(this);
        mActivity.pagerTab3Text.setOnClickListener(this);
    }

    @Override
    public void initViewDate(){
        mActivity.titles = mActivity.getResources().getStringArray(R.array.navigation_items);
        navigationAdapter = new NavigationAdapter(mActivity, mActivity.titles);
        mActivity.navigationView.setAdapter(navigationAdapter);
        // The indicator line spans one page's share of the screen width, for example 1080 pixels
        // over 3 pages gives 360. Only the array's length is used, so this works before initPager
        // fills the slots.
        float lineWidth = mActivity.mScreenWidth / mActivity.pageViews.length;
        mActivity.navigationView.setLineWidth(lineWidth);
        mActivity.navigationView.setOnItemClickListener(this);
        initTextDate();
        initPager();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Positions 0, 1 and 2 highlight the first, second and third tab, and any other position
     * changes no label. The pager is moved only when it is not already on that page, so a click on
     * the current page leaves it where it is.
     */
    @Override
    public void onNativeItemClick(int mPosition) {
        if (mPosition == 0) {
            setFrag1Text();
        }
        if (mPosition == 1) {
            setFrag2Text();
        }
        if (mPosition == 2) {
            setFrag3Text();
        }
        if (mActivity.pager != null && mActivity.pager.getCurrentItem() != mPosition) {
            mActivity.pager.setCurrentItem(mPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the navigation bar on the page the user swiped to. Tab colours are not changed here,
     * only on navigation clicks.
     */
    @Override
    public void onPageSelected(int i) {

        mActivity.navigationView.setCurrentNav(i);
    }

    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Gives the first tab the highlight colour and the other two the plain navigation colour, then
     * re-reads mCount1 so the label shows the current static value. setFrag2Text and setFrag3Text
     * do the same for the second and third tab with their own totals.
     */
    public void setFrag1Text() {
        mActivity.pagerTab1Text.setTextColor(mActivity.getResources().getColor(R.color.person_text_title_color));
        mActivity.pagerTab2Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));
        mActivity.pagerTab3Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));

      mActivity. pagerTab1Text.setText("(" + PersonPresenterImpl.mCount1+ "/14" + ")");

    }

    public void setFrag2Text() {
        mActivity.pagerTab1Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));
        mActivity.pagerTab2Text.setTextColor(mActivity.getResources().getColor(R.color.person_text_title_color));
        mActivity.pagerTab3Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));
        mActivity.pagerTab2Text.setText("(" + PersonPresenterImpl.mCount2 +"/11"+")");

    }

    public void setFrag3Text() {
        mActivity.pagerTab1Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));
        mActivity.pagerTab2Text.setTextColor(mActivity.getResources().getColor(R.color.navigation_text_color));
        mActivity.pagerTab3Text.setTextColor(mActivity.getResources().getColor(R.color.person_text_title_color));

        mActivity.pagerTab3Text.setText("(" + PersonPresenterImpl.mCount3 +"/2"+")");
    }


    @Override
    public void onError(AsyncBean asyncBean, int code, String errMessage) {
        
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int code, String exceptionMessage) {

    }
}
