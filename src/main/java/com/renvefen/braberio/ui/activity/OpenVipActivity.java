/*
 * VIP screen. It finds the header image, avatar, nickname, VIP state and plan texts, the
 * pending-payment text and the three entry layouts, then passes the activity to
 * OpenVipPresenterImpl to fill them. onResume repeats this whole setup, so each return to the
 * screen finds the views again, makes a new presenter and runs initViewDate anew. The title bar
 * has only its left title, and the empty and error hooks do nothing.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.OpenVipPresenter;
import com.renvefen.braberio.presenter.impl.OpenVipPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.widget.library.loadingview.UserPageRoundView;

/**
 * 开通vip
 */
public class OpenVipActivity extends BaseTitleBarActivity {
    private OpenVipPresenter presenter;
    public ImageView topBgImage;
    public UserPageRoundView userIcon;  //用户的头像
    public TextView userNameText;   //用户的昵称
    public TextView isVipText;      //是否开通VIP
    public TextView vipPackageText; //VIP套餐
    public TextView messagePackageText;//私聊套餐
    public TextView toBePaidText; //待支付
    public ImageView vipIcon;       //vip标识

    public View messageMonthlyLayout;   //私聊
    public View vipMonthlyLayout;       //vip月缴

    public View orderMonthlyLayout;     //我的订单

    @Override
    public void initTitleBarData() {
        // A fresh presenter is made on every call, including each one from onResume; the previous
        // one is dropped from this field.
        presenter = new OpenVipPresenterImpl(this);
        topBgImage=(ImageView)findViewById(R.id.top_bg);
        userIcon = (UserPageRoundView) findViewById(R.id.uerIcon);
        userNameText = (TextView) findViewById(R.id.userName);
        vipIcon = (ImageView) findViewById(R.id.vipicon);
        isVipText = (TextView) findViewById(R.id.isVip);
        vipPackageText = (TextView) findViewById(R.id.vip_package);
        messagePackageText = (TextView) findViewById(R.id.message_package);
        messageMonthlyLayout = findViewById(R.id.messge_monthly_lay);
        vipMonthlyLayout = findViewById(R.id.vip_monthly_lay);
        orderMonthlyLayout = findViewById(R.id.order_monthly_lay);
        toBePaidText =(TextView)findViewById(R.id.tobepaid_tv);
        // Runs last, after every public view field is assigned.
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
        return getString(R.string.person_viptv);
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
        return R.layout.activity_openvip;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the full setup after super.onResume, so the shown state is rebuilt every time
        // the activity comes to the front.
        initTitleBarData();
    }
}
