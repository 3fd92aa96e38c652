/*
 * Shows the exchange record list in a LoadMoreRecyclerView wrapped in a SwipeRefreshLayout. Its
 * view fields are public and it passes itself to RecordPresenter. The presenter loads the first
 * page, sets up refreshing, and serves load-more requests.
 */
package com.renvefen.gift.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.renvefen.gift.R;
import com.renvefen.gift.presenter.RecordPresenter;

import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

/**
 * 类描述：收入兑换记录
 */
public class ExchangeRecordActivity extends RenveFenActivity {

    private RecordPresenter recordPresenter;

    public LoadMoreRecyclerView recordRecycler;

    public SwipeRefreshLayout refreshLayout;

    public View topLayout;

    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        titleBar.setTitle(getResources().getString(R.string.gift_exchange_record));
        setupTitleBar();

        // The presenter is created before the views are looked up, but it is given no work until
        // every view field below is assigned.
        recordPresenter = new RecordPresenter(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.record_refreshLayout);
        //设置颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recordRecycler = (LoadMoreRecyclerView) findViewById(R.id.record_recycler);
        emptyView = findViewById(R.id.record_empty_tv);
        topLayout = findViewById(R.id.record_top_rl);
        // First load, made before the refresh and load-more hooks are wired.
        recordPresenter.loadRecords(1, false, true);
        recordPresenter.setupRefresh();
        recordRecycler.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more event from the list is passed straight to the presenter.
                recordPresenter.loadMore();
            }
        });
        // The list starts with load-more turned off.
        recordRecycler.setLoadMoreState(false, false);
    }

}
