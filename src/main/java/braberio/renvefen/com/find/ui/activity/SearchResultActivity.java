/*
 * Shows search results with swipe refresh and a load-failed view. onCreate binds the views, builds
 * a SearchResultPresenter on this activity, sets up the list through it and starts the first load
 * with loadData(true, false). Reaching the list end calls presenter.loadMore. The failed view's
 * retry repeats that first load, and its empty-state click goes to handleEmptyClick.
 */
package braberio.renvefen.com.find.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.presenter.SearchResultPresenter;
import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadFailedView;

/**
 * 描述:搜索结果
 */
public class SearchResultActivity extends RenveFenActivity implements LoadFailedView.LoadFailedListener {

    /**
     * Public, so any class holding this activity, including its presenter, can reach these views;
     * all are set before the presenter is built.
     */
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LoadFailedView noNetworkView;
    private SearchResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        titleBar.setTitleText(getString(R.string.yue_title_searchResult));
        initTitleBar();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.search_result_recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_swiperl);
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        noNetworkView = (LoadFailedView) findViewById(R.id.search_no_network_ll);
        presenter = new SearchResultPresenter(this);
        // Called before the first loadData, so list setup comes before any load.
        presenter.initList();
        presenter.loadData(true, false);
        recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        recyclerView.setLoadMoreState(false, false);
        noNetworkView.setListener(this);
    }

    @Override
    public void onNetworkRetry() {
        presenter.loadData(true, false);
    }

    @Override
    public void onEmptyClick() {
        presenter.handleEmptyClick();
    }
}
