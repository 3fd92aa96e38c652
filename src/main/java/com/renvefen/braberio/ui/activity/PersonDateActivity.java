/*
 * Hosts the user's profile editor as three pages in a ForbidScrollViewPager, with a horizontal
 * navigation strip and three tab labels that PersonDatePresenterImpl sets up. It also builds a
 * PersonDateFrag0 page with its own presenter and forwards activity results for avatar cropping to
 * CropUtils. The activity listens on the default EventBus from initTitleBarData until onDestroy.
 * When an editor posts a PersonDateEntity with intentType 0, only the page currently shown
 * reloads, and for the first two pages the presenter also refreshes the matching tab text.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonDateEntity;
import com.renvefen.braberio.common.imageutils.crop.CropUtils;
import com.renvefen.braberio.presenter.PersonDateFrag0Presenter;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.presenter.impl.PersonDateFrag0PresenterImpl;
import com.renvefen.braberio.presenter.impl.PersonDatePresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.widget.ForbidScrollViewPager;
import com.renvefen.braberio.ui.widget.NavigationHorizontalScrollView;
import com.renvefen.braberio.ui.widget.PersonDateFrag0;
import com.renvefen.braberio.ui.widget.PersonDateFrag1;
import com.renvefen.braberio.ui.widget.PersonDateFrag2;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * 我的资料
 */
public class PersonDateActivity extends BaseTitleBarActivity {
    private PersonDatePresenter presenter;
    public TextView pagerTab1Text;
    public TextView pagerTab2Text;
    public TextView pagerTab3Text;
    public String[] titles;
    /**
     * Holds exactly three slots. The event handler casts slots 0, 1 and 2 to PersonDateFrag0,
     * PersonDateFrag1 and PersonDateFrag2, so whatever fills the array must keep that order.
     */
    public View[] pageViews = new View[3];
    public ForbidScrollViewPager pager;
    public NavigationHorizontalScrollView navigationView;
    /**
     * This page and its presenter are built in initTitleBarData before the main presenter's
     * initViewDate runs.
     */
    private PersonDateFrag0 frag0;
    PersonDateFrag0Presenter frag0Presenter;
    File photoFile;

    @Override
    public void initTitleBarData() {
        presenter = new PersonDatePresenterImpl(this);
        frag0 = new PersonDateFrag0(this);
        frag0Presenter = new PersonDateFrag0PresenterImpl(frag0);

        navigationView = (NavigationHorizontalScrollView) findViewById(R.id.horizontal);
        pager = (ForbidScrollViewPager) findViewById(R.id.mypager);
        pagerTab1Text = (TextView) findViewById(R.id.data_pager1_tv);
        pagerTab2Text = (TextView) findViewById(R.id.data_pager2_tv);
        pagerTab3Text = (TextView) findViewById(R.id.data_pager3_tv);
        // Views are found before initViewDate. EventBus registration comes last, so no update
        // event can be handled before the pager is set up.
        presenter.initViewDate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.person_data_title);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_persondate;
    }


    /**
     * 修改头像
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to CropUtils with a new
        // PersonDateSelectListener bound to this activity.
        CropUtils.onActivityResult(this, requestCode, resultCode, data, new PersonDateSelectListener(this));
    }


    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. For example, if the email editor posts intentType 0 while page 1 is
     * shown, frag1 reloads and setFrag2Text runs. Pages 0 and 2 stay as they are until an event
     * arrives while one of them is current.
     */
    public void onEventMainThread(PersonDateEntity albumEntity) {
        if (albumEntity != null && albumEntity.intentType == 0) {
            // A slot may still be null, and each branch checks for that. A slot holding a
            // different view type would throw ClassCastException here.
            PersonDateFrag0 frag0 = (PersonDateFrag0) pageViews[0];
            PersonDateFrag1 frag1 = (PersonDateFrag1) pageViews[1];
            PersonDateFrag2 frag2 = (PersonDateFrag2) pageViews[2];
            if (pager != null) {
                int currentItem = pager.getCurrentItem();
                // Page 0 is paired with setFrag1Text and page 1 with setFrag2Text. Page 2 only
                // reloads its data and makes no tab-text call.
                if (currentItem == 0 && frag0 != null) {
                    frag0.initData();
                    presenter.setFrag1Text();
                }

                //设置页面更新Item
                if (currentItem == 1 && frag1 != null) {
                    frag1.initData();
                    presenter.setFrag2Text();
                }

                //设置页面更新Item
                if (currentItem == 2 && frag2 != null) {
                    frag2.loadData();
                }
            }
        }
    }
}
