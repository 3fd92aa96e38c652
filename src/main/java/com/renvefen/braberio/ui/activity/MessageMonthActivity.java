/*
 * Monthly private-message plan screen: a list of payment options, filled by
 * OpenMessageMonthPresenterImpl after the list view is found. The empty and error hooks both call
 * initPayItems, so either state reloads the pay items through the presenter.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.OpenMessageMonthPresenter;
import com.renvefen.braberio.presenter.impl.OpenMessageMonthPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 *私聊月缴
 */
public class MessageMonthActivity extends BaseTitleBarActivity{
    private OpenMessageMonthPresenter presenter;
    public ListView monthPayList;
    @Override
    public void initTitleBarData() {
        // The presenter is made before the list lookup, but initViewDate runs only once the list
        // field is set.
        presenter=new OpenMessageMonthPresenterImpl(this);
        monthPayList=(ListView)findViewById(R.id.month_pay_list);
        presenter.initViewDate();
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
    public String getLeftTitle() {
        return getString(R.string.open_message_month_title);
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
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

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
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_messagemonth;
    }

    /**
     * The same reload serves the empty case here and the error case below.
     */
    @Override
    public void setOnEmptyListener() {
        presenter.initPayItems();
    }

    @Override
    public void setOnErrorListener() {
        presenter.initPayItems();
    }
}
