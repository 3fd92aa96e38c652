/*
 * Lists online users: onCreate binds the list, a change-batch text and a load-failed view, then
 * hands control to an OnLineUserPresenter built on this activity. The first load and the network
 * retry both call presenter.loadData, and tapping the change text calls changeBatch.
 */
package braberio.renvefen.com.find.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.presenter.OnLineUserPresenter;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadFailedView;

/**
 * 描述: 查看在线用户
 */
public class OnLineUserActivity extends RenveFenActivity implements View.OnClickListener, LoadFailedView.LoadFailedListener{
    /**
     * Public, so any class holding this activity, including its presenter, can reach these views;
     * all are set in onCreate before loadData runs.
     */
    public LoadMoreRecyclerView recyclerView;
    private OnLineUserPresenter presenter;
    public TextView changeTextView;
    public LoadFailedView noNetworkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_user);
        titleBar.setTitleText("看谁在线");
        initTitleBar();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.online_user_recycle);
        changeTextView = (TextView) findViewById(R.id.online_change_tv);
        noNetworkView = (LoadFailedView) findViewById(R.id.online_no_network_ll);
        presenter = new OnLineUserPresenter(this);
        presenter.loadData();
        changeTextView.setOnClickListener(this);
        noNetworkView.setListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks the id because this activity is the click listener; only the change text is
        // registered with it.
        if(v.getId() == R.id.online_change_tv){
            presenter.changeBatch();
        }
    }

    @Override
    public void onNetworkRetry() {
        presenter.loadData();
    }

    @Override
    public void onEmptyClick() {

    }


}
