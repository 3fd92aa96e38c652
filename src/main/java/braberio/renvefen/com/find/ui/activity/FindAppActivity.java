/*
 * Shows a paged list screen: onCreate titles the bar, builds a FindAppPresenter around this
 * activity, shows a loading dialog and requests page 1. Reaching the list end later calls
 * presenter.loadMore through the listener registered last.
 */
package braberio.renvefen.com.find.ui.activity;

import android.os.Bundle;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.presenter.FindAppPresenter;
import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;

/**
 * 描述:发现app
 */
public class FindAppActivity extends RenveFenActivity {
    /**
     * Set in onCreate before any load call or listener is attached.
     */
    private FindAppPresenter presenter;
    /**
     * Public, so any class holding this activity, including its presenter, can reach the list.
     */
    public LoadMoreRecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_app);
        titleBar.setTitleText(getString(R.string.find_app_title));
        initTitleBar();
        presenter = new FindAppPresenter(this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.find_app_list);
        LoadingDialog.show(this);
        presenter.loadPage(1);
        recyclerView.setLoadMoreState(false, false);
        recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
               presenter.loadMore();
            }
        });
    }
}
