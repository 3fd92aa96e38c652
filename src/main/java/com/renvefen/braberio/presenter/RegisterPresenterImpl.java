package com.renvefen.braberio.presenter;

import com.renvefen.braberio.ui.activity.RegisterActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.widget.RegPage0;
import com.renvefen.braberio.ui.widget.RegPage1;
import com.renvefen.braberio.ui.widget.RegPage2;

/**
 * Puts the three pages (nickname, birthday and photo; phone and password; SMS code) in the
 * screen's pager, which only the pages' buttons turn.
 */
public class RegisterPresenterImpl implements RegisterPresenter {

    private final RegisterActivity activity;

    public RegisterPresenterImpl(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // The pages are kept on the activity, so they can be reached directly as well as through
        // the pager.
        activity.page0 = new RegPage0(activity);
        activity.page1 = new RegPage1(activity);
        activity.page2 = new RegPage2(activity);
        // The array order is the order in which the pager shows the pages.
        activity.views[0] = activity.page0;
        activity.views[1] = activity.page1;
        activity.views[2] = activity.page2;
        activity.pagerAdapter = new GenernalPagerAdapter(activity.views);
        // Swiping is off, so only the pages' buttons move between pages.
        activity.viewPager.setNoScroll(true);
        activity.viewPager.setAdapter(activity.pagerAdapter);
    }

    @Override
    public void onResume() {
    }
}
