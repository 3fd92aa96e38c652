/*
 * Shows the chat record list, which has pull-to-refresh, an empty layout and a network-failed
 * view. A ChattingRecordPresenter handles loading and binds the listeners. All views are found
 * before the first loadRecords call, and the failed view's retry repeats that same call.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadFailedView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ChattingRecordPresenter;

public class MineChattingRecordActivity extends RenveFenActivity implements LoadFailedView.LoadFailedListener {
    /**
     * Public so the presenter, which is given this activity, can fill and show or hide these
     * views.
     */
    public TextView peopleNumTv;
    public LoadMoreRecyclerView recyclerView;
    public View emptyLayout;
    public View numLayout;
    public LoadFailedView noNetworkView;
    public SwipeRefreshLayout swipeRefresh;
    private ChattingRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_chatting_record);
        TitleBar.setTitle(getString(R.string.mine_title_chatting_record));
        presenter = new ChattingRecordPresenter(this);
        peopleNumTv = (TextView) findViewById(R.id.chatting_record_peopleNum_tv);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.chatting_record_recycler);
        emptyLayout = findViewById(R.id.chatting_record_empty_ll);
        noNetworkView = (LoadFailedView) findViewById(R.id.chatting_record_no_network);
        numLayout = findViewById(R.id.chatting_record_num_rl);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.chatting_record_swiperl);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Must come after every findViewById above, because the presenter works on these view
        // fields.
        presenter.loadRecords(false, false);
        // Listeners are bound only after the first load has been requested.
        presenter.bindListeners();
        noNetworkView.setListener(this);
    }



    @Override
    public void onNetworkRetry() {
        // Retry repeats the initial load exactly, with both flags false.
        presenter.loadRecords(false, false);
    }

    /**
     * Clicks on the empty state are ignored.
     */
    @Override
    public void onEmptyClick() {

    }


}
