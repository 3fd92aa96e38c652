/*
 * Drives the tabbed personal-data screen of PersonDataActivity: initView fills the activity's
 * navigation bar, three tab labels and a three-page ViewPager, and then wires this presenter in as
 * the listener for all three. A tab label click moves the pager, a navigation item click
 * highlights a tab and moves the pager, and a page change moves the navigation bar and
 * re-initializes that page. Tab labels show progress counts read from the shared static
 * CompletionCounts, which other screens change. The presenter also opens the preview screen and
 * tracks two popups.
 */
package com.renvefen.braberio.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zennovio.OptionsPopupWindow;
import com.zennovio.ProvencePopupWindow;
import com.renvefen.braberio.R;
import com.renvefen.braberio.model.LoginModel;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.activity.PersonDataPreviewActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.adpter.NavigationAdapter;
import com.renvefen.braberio.ui.widget.NavigationHorizontalScrollView;
import com.renvefen.braberio.ui.widget.PersonDatePager1;
import com.renvefen.braberio.ui.widget.PersonDatePager2;
import com.renvefen.braberio.ui.widget.PersonDatePager301;

/**
 * 个人资料主界面需要的Presenter
 */
public class PersonDataPresenterImpl extends BasePresenter implements ViewPager.OnPageChangeListener, View.OnClickListener,
        NavigationHorizontalScrollView.OnItemClickListener {

    /**
     * 需要关联的Activity
     */
    public PersonDataActivity activity;

    /**
     * 个人资料相关的一些接口
     */
    private PersonModel personModel;

    /**
     * 导航适配器
     */
    private NavigationAdapter adapter;

    public LoginModel loginModel;

    public ProvencePopupWindow provincePopup;

    public OptionsPopupWindow optionsPopup;

    /**
     * Only the options popup is built here; provincePopup stays null until some other code assigns
     * the public field, so every popup check below tests for null first.
     */
    public PersonDataPresenterImpl(PersonDataActivity activity) {
        this.activity = activity;
        personModel = new PersonModelImpl();
        optionsPopup = new OptionsPopupWindow(activity);
        loginModel = new LoginModelImpl();
    }

    @Override
    public final void onResumeNoop() {


    }

    @Override
    public final void onPauseNoop() {

    }

    @Override
    public final void onDestroyNoop() {
    }

    /**
     * Must run after the activity has allocated pagerViews, because its length sets the indicator
     * width and slots 0 to 2 are filled here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void initView() {
        activity.setHeaderTitle(activity.getString(R.string.fragment_person_data));
        loginModel = new LoginModelImpl();

        activity.titles = activity.getResources().getStringArray(R.array.navigation_items);
        adapter = new NavigationAdapter(activity, activity.titles);
        activity.navigationScrollView.setAdapter(adapter);
        // The navigation underline spans one page's share of the screen; for example, a 1080 pixel
        // width with 3 pages gives 360.
        final float lineWidth = activity.screenWidth / activity.pagerViews.length;
        activity.navigationScrollView.setLineWidth(lineWidth);
        activity.navigationScrollView.setOnItemClickListener(this);
        // Each label shows filled fields over a fixed total (12, 11 and 2), read from the static
        // counters at this moment; they refresh only when the matching select*Tab method runs
        // again.
        activity.pager1Tv.setText("(" + CompletionCounts.nameCount + "/12)");
        activity.pager2Tv.setText("(" + CompletionCounts.ageCount + "/11)");
        activity.pager3Tv.setText("(" + CompletionCounts.heightCount + "/2)");

        // The first tab starts highlighted to match the pager's initial page 0.
        activity.pager1Tv.setTextColor(activity.getResources().getColor(R.color.person_text_name_color));

        activity.pager1Tv.setOnClickListener(this);
        activity.pager2Tv.setOnClickListener(this);
        activity.pager3Tv.setOnClickListener(this);

        activity.pagerViews[0] = new PersonDatePager1(activity);
        activity.pagerViews[1] = new PersonDatePager2(activity);
        activity.pagerViews[2] = new PersonDatePager301(activity);

        activity.pagerAdapter = new GenernalPagerAdapter(activity.pagerViews);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setOnPageChangeListener(this);

        // Only page 0 is initialized here; the other pages get init() when onPageSelected reports
        // them.
        PersonDatePager1 ppi = (PersonDatePager1) activity.pagerViews[0];
        ppi.init();
    }

    /**
     * Highlights the first label, dims the other two, and rewrites its count so a change to
     * CompletionCounts.nameCount shows up.
     */
    @Override
    public final void selectNameTab() {
        activity.pager1Tv.setTextColor(activity.getResources().getColor(R.color.person_text_name_color));
        activity.pager2Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));
        activity.pager3Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));

        activity.pager1Tv.setText("(" + CompletionCounts.nameCount + "/12)");
    }

    @Override
    public final void selectAgeTab() {
        activity.pager1Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));
        activity.pager2Tv.setTextColor(activity.getResources().getColor(R.color.person_text_name_color));
        activity.pager3Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));
        activity.pager2Tv.setText("(" + CompletionCounts.ageCount + "/11)");
    }

    @Override
    public final void selectHeightTab() {
        activity.pager1Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));
        activity.pager2Tv.setTextColor(activity.getResources().getColor(R.color.navigation_text_color));
        activity.pager3Tv.setTextColor(activity.getResources().getColor(R.color.person_text_name_color));
        activity.pager3Tv.setText("(" + CompletionCounts.heightCount + "/2)");
    }

    @Override
    public void onNativeItemClick(final int position) {
        // The no-argument Handler posts to the current thread's looper, so the tab update and page
        // change run after the current click event finishes rather than inside it.
        final Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // A position outside 0 to 2 changes no label colors, but it still reaches the
                // pager check below.
                if (position == 0) {
                    selectNameTab();
                }
                if (position == 1) {
                    selectAgeTab();
                }
                if (position == 2) {
                    selectHeightTab();
                }

                // Only moves the pager when it is on a different page, so a click on the current
                // tab does not set the same item again.
                if (activity.viewPager != null && activity.viewPager.getCurrentItem() != position) {
                    activity.viewPager.setCurrentItem(position);
                }

            }

        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the navigation bar in step with swipes and re-runs init() on the page each time it is
     * selected, not only on first visit; the casts rely on the slot order set in initView.
     */
    @Override
    public void onPageSelected(int position) {
        activity.navigationScrollView.setCurrentNav(position);
        if (position == 0) {
            PersonDatePager1 ppi = (PersonDatePager1) activity.pagerViews[0];
            ppi.init();
        }

        if (position == 1) {
            PersonDatePager2 ppi = (PersonDatePager2) activity.pagerViews[1];
            ppi.init();
        }

        if (position == 2) {
            PersonDatePager301 ppi = (PersonDatePager301) activity.pagerViews[2];
            ppi.init();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 打开预览界面
     */
    @Override
    public final void openPreview() {
        // The preview screen receives the logged-in user's id as a Serializable extra under the
        // key PERSON_ID.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PERSON_ID", LoginUserInfo.getUserId());
        activity.openActivityWithExtras(PersonDataPreviewActivity.class, bundle);
    }


    /**
     * 关闭popup窗口
     */
    @Override
    public final void dismissPopups() {
        // Each popup is dismissed only if it exists and is showing, so this is harmless when
        // neither is open.
        OptionsPopupWindow optionPop = optionsPopup;
        ProvencePopupWindow provincePop = provincePopup;

        if (optionPop != null && optionPop.isShowing()) {
            optionPop.dismiss();
        }

        if (provincePop != null && provincePop.isShowing()) {
            provincePop.dismiss();
        }
    }

    /**
     * 判断popup窗口是否显示
     */
    @Override
    public final boolean isPopupShowing() {
        // True when either popup is on screen.
        return ((optionsPopup != null && optionsPopup.isShowing()) || (provincePopup != null && provincePopup.isShowing()));
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NetworkBench monitoring agent before handling it.
        NBSEventTrace.onClickEvent(v);
        // The three label ids map to pages 0, 1 and 2; the resulting page change then flows
        // through onPageSelected, and any other id is ignored.
        switch (v.getId()) {
        case R.id.data_pager1_tv:
            activity.viewPager.setCurrentItem(0);
            break;
        case R.id.data_pager2_tv:
            activity.viewPager.setCurrentItem(1);
            break;
        case R.id.data_pager3_tv:
            activity.viewPager.setCurrentItem(2);
            break;
        }
    }
}
