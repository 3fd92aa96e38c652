/*
 * Contacts screen built on BasicActivity, using the activity_linkman layout. initView finds the
 * list and the back area, then hands the screen to a LinkmanPresenterImpl whose initDate fills the
 * list. Toolbar and full-screen display are both turned off, and the error and empty hooks do
 * nothing.
 */
package com.renvefen.im.chat.ui.linkman.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvefen.activity.BasicActivity;
import com.renvefen.im.R;
import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.ui.linkman.presenter.LinkmanPresenterImpl;
import com.renvefen.braberio.presenter.LinkmanPersenter;

/**
 * 描        述：通讯录界面
 */
public class LinkmanActivity extends BasicActivity {

    public RelativeLayout backLayout;
    public ListView listView;
    public LinkmanPersenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_linkman;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(ViewIds.linmanList);
        backLayout = (RelativeLayout) findViewById(ViewIds.back_layout);
        // Create the presenter only after listView is assigned, because initDate reads
        // activity.listView to attach its adapter.
        presenter = new LinkmanPresenterImpl(LinkmanActivity.this);
        //加载通讯录数据
        presenter.initDate();
        backLayout.setOnClickListener(new BackClickListener(this));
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

}
