/*
 * Shows the user's personal page from one content view that is inflated once, kept in a static
 * field and returned by onCreateView. Each onResume looks up every widget field again from that
 * view and builds a new PersonPresenter, which receives this fragment and fills the public fields
 * through initViewDate. onCreateView must run before initViews, because every lookup goes through
 * contentView. onDestroy clears the static cache so the next instance inflates a fresh layout.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonPresenter;
import com.renvefen.braberio.presenter.impl.PersonPresenterImpl;
import com.renvefen.braberio.ui.fragment.base.AppFragment;
import com.renvefen.braberio.ui.widget.DampView;
import com.renvefen.widget.library.loadingview.UserPageRoundView;
import com.renvefen.widget.library.loadingview.LoadingLayout;

public class PersonalCenterFragment extends AppFragment {

    /**
     * Replaced by a new instance on every initViews call, so any state the presenter held is
     * dropped on each resume.
     */
    private PersonPresenter presenter;

    /*  个人主页顶部的布局 */
    public View userInfoView;

    /* 数据编辑 */
    public View dataView;

    /* 相册 */
    public View albumView;

    /* 当前情况 */
    public View conditionView;

    /* 我关注的 */
    public View ifocusView;

    /* 关注我的 */
    public View focusIView;

    /* 设置 */
    public View settingView;

    /* 仅自己可见 */
    public View myselfView;

    /* vip */
    public View vipView;

    /* 访客 */
    public View visitorView;

    /* 用户头像 */
    public UserPageRoundView iconImage;

    /* vip小图标 */
    public ImageView vipIcon;

    /* vip提示 */
    public TextView openVipText;

    public TextView notVipText ;

    /* 数据填写比例 */
    public TextView dataFilledOutText;

    /* 用户名 */
    public TextView nameText ;

    /* 用户ID */
    public TextView idCodeText;

    /*帐号管理*/
    public TextView accountText;
    
    public RelativeLayout saveAccountLayout;
    /* 留言和反馈*/
    public RelativeLayout feedbackLayout;

    public ImageView infoIcon;

    public DampView dampView;

    /* 我的主页背景 */
    public ImageView pageBackground;

    /**
     * Static, so the inflated hierarchy outlives this instance and is reused by a later one until
     * onDestroy sets it to null.
     */
    private static View contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_center;
    }

    @Override
    protected boolean showHeader() {
        return false;
    }

    @Override
    protected void initViews() {
        presenter = new PersonPresenterImpl(this);
        // Every lookup goes through the static contentView; if onCreateView has not run yet, or
        // onDestroy has already cleared it, these calls throw a NullPointerException.
        userInfoView = contentView.findViewById(R.id.person_userInfo);
        dataView = contentView.findViewById(R.id.person_data);
        albumView = contentView.findViewById(R.id.person_album);
        conditionView = contentView.findViewById(R.id.person_condition);
        ifocusView = contentView.findViewById(R.id.person_Ifocus);
        focusIView = contentView.findViewById(R.id.person_focusI);
        settingView = contentView.findViewById(R.id.person_setting);
        myselfView = contentView.findViewById(R.id.person_myself);
        vipView = contentView.findViewById(R.id.person_vip);
        visitorView = contentView.findViewById(R.id.person_visitor);
        iconImage = (UserPageRoundView) contentView.findViewById(R.id.person_icon);
        nameText = (TextView) contentView.findViewById(R.id.person_name);
        idCodeText = (TextView) contentView.findViewById(R.id.person_idCode);
        vipIcon = (ImageView) contentView.findViewById(R.id.vip_icon);
        openVipText = (TextView) contentView.findViewById(R.id.open_vip);
        notVipText = (TextView) contentView.findViewById(R.id.notvip);
        dataFilledOutText = (TextView) contentView.findViewById(R.id.data_filledout);
        accountText = (TextView) contentView.findViewById(R.id.account_textView1);
        saveAccountLayout = (RelativeLayout) contentView.findViewById(R.id.account_save_rl);
        feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.feedback_rl);
        infoIcon = (ImageView) contentView.findViewById(R.id.imageView22);
        dampView = (DampView) contentView.findViewById(R.id.myDampView);
        pageBackground = (ImageView) contentView.findViewById(R.id.user_page_bg);
        // Called only after every field is assigned, so the presenter can use all of them.
        presenter.initViewDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only while the static cache is empty; later calls reuse the same
        // hierarchy, including the loadingView and rootLayout found the first time.
        if (contentView == null) {
            if (showHeader()) {
                contentView = inflater.inflate(R.layout.base_layout, container, false);
            } else {
                contentView = inflater.inflate(R.layout.base_no_head_layout, container, false);
            }
            loadingView = (LoadingLayout) contentView.findViewById(R.id.loading_layout);
            loadingView.setLoadingLayoutClickListener(this);
            rootLayout = (RelativeLayout) contentView.findViewById(R.id.root_layout);
            // A zero layout id is rejected; otherwise the page layout is inflated inside
            // rootLayout.
            if (getLayoutId() == 0) {
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            } else {
                inflateContentLayout(getLayoutId(), rootLayout);
            }
        }
        // Clickable so taps on blank areas are consumed by this view rather than passing to views
        // beneath it.
        contentView.setClickable(true);
        // A cached view may still be attached to an earlier container, and Android refuses to add
        // a view that already has a parent, so it is detached first.
        ViewGroup contentParent = (ViewGroup) contentView.getParent();
        if (contentParent != null) {
            contentParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looking up the views on every resume means the fields and the presenter's data are
        // refreshed each time the page becomes visible, not only on first creation.
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes the next onCreateView inflate a new layout instead
        // of reusing this one.
        if (contentView != null) {
            contentView = null;
        }
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }
}
