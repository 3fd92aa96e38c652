/*
 * Shows the monthly VIP screen: a list of pay items and two lists of privileges. initTitleBarData
 * creates OpenVipMonthPresenterImpl, binds the three public ListViews and only then calls
 * initViewDate, so the presenter finds the lists set. Both the empty and the error state retry by
 * reloading the pay items.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.OpenVipMonthPresenter;
import com.renvefen.braberio.presenter.impl.OpenVipMonthPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

public class VipMonthActivity extends BaseTitleBarActivity {

    private OpenVipMonthPresenter presenter;

    public ListView payListView; // 充值项支付列表

    public ListView privilege1ListView; // 我的特权列表1

    public ListView privilege2ListView; // 我的特权列表2

    @Override
    public void initTitleBarData() {
        // The presenter is given this activity and later reads the public list fields.
        presenter =new OpenVipMonthPresenterImpl(this);
        payListView =(ListView)findViewById(R.id.vipmonth_pay_list);
        privilege1ListView =(ListView)findViewById(R.id.privilege1_list);
        privilege2ListView =(ListView)findViewById(R.id.privilege2_list);
        presenter.initViewDate();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        // Hides the right title, so the title bar shows only the left title.
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public String getLeftTitle() {
        return getString(R.string.open_vip_month_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_vipmonth;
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
    public void setOnEmptyListener() {
        // The empty and error states share one recovery: reloading the pay items through
        // initPayItems.
        presenter.initPayItems();
    }

    @Override
    public void setOnErrorListener() {
        presenter.initPayItems();
    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

}
