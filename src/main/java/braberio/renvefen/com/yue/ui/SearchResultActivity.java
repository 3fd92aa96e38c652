/*
 * Search-result screen. It looks up the result list, a swipe-refresh layout and a failed-load
 * view, then hands them to SearchResultController, which is built with this activity. The first
 * load is loadData(true, false). The failed view's reload action repeats that same call, and its
 * network action calls openNetworkSetting.
 */
package braberio.renvefen.com.yue.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadFailedView;
import braberio.renvefen.com.yue.R;
import braberio.renvefen.com.yue.controller.SearchResultController;

/**
 * 搜索结果页面
 */

public class SearchResultActivity extends RenveFenActivity implements LoadFailedView.OnActionListener {

    public LoadMoreRecyclerView resultList;
    public SwipeRefreshLayout refreshLayout;
    public LoadFailedView failedView;

    SearchResultController controller;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        titleBar.setTitle("搜索");
        resultList = (LoadMoreRecyclerView) findViewById(R.id.search_result_recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_swiperl);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        failedView = (LoadFailedView) findViewById(R.id.search_no_network_ll);
        // The controller is built only after all three views are found, and initViews runs before
        // the first loadData, so it sees every field assigned.
        controller = new SearchResultController(this);
        controller.initViews();
        controller.loadData(true, false);

        // Load-more paging goes to SearchResultLoadMoreListener, built with this activity.
        resultList.setLoadMoreListener(new SearchResultLoadMoreListener(this));

        resultList.setLoadMoreState(false, false);

        failedView.setListener(this);
    }

    @Override public void onReload() {
        controller.loadData(true, false);
    }

    @Override public void onSetNetwork() {
        controller.openNetworkSetting();
    }
}
