/*
 * Contacts screen: onCreate inflates the layout, binds the XListView and then hands the activity
 * to a LinkmanPresenterImpl, which reaches the list through getListView.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.LinkmanPresenter;
import com.renvefen.braberio.presenter.LinkmanPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.XListView;

public class LinkmanActivity extends BaseActivity {

    public LinkmanPresenter presenter;

    /**
     * 朋友列表
     */
    private XListView listView; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman);
        // The list is bound before the presenter is created, so getListView returns it by the time
        // init() runs.
        initViews();
        presenter = new LinkmanPresenterImpl(this);
        presenter.init();
    }

    @Override
    protected final void initViews() {
        listView = (XListView) findViewById(R.id.linmanList);
    }

    /**
     * Left empty; loading is left to the presenter.
     */
    @Override
    protected final void initData() {
        
    }

    public final XListView getListView() {
        return listView;
    }

}
