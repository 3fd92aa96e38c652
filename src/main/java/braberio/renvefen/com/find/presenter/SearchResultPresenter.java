/*
 * Holds the loaded members and the last page loaded, and drives the views that
 * SearchResultActivity exposes. initList binds the list to an adapter over this same members list,
 * so it must run before any load, or the callback's getAdapter() is null. Each load's callback
 * changes that list and then tells the adapter.
 */
package braberio.renvefen.com.find.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.adapter.SearchResultAdapter;
import braberio.renvefen.com.find.ui.activity.SearchResultActivity;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.YueGlobalEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.YueGlobalRsp;
import okhttp3.Call;

/**
 * The members who match the member's saved search condition, a page (a95) at a time: pulling
 * down loads the first page again, scrolling to the end the next one while the server has more.
 * With none found the empty view shows, and a tap on it goes back to the conditions; with no
 * network the retry view shows.
 */
public class SearchResultPresenter extends BaseController {

    private final SearchResultActivity activity;
    private final ArrayList<YueGlobalEntity> members = new ArrayList<YueGlobalEntity>();
    /**
     * The last page the server returned successfully; it stays 0 until the first success, so a
     * loadMore before any refresh asks for page 1.
     */
    private int page;

    public SearchResultPresenter(SearchResultActivity activity) {
        this.activity = activity;
    }

    public void initList() {
        activity.findViewById(R.id.search_tab_views).setVisibility(View.GONE);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads members itself, so the list is changed in place and never replaced.
        activity.recyclerView.setAdapter(new SearchResultAdapter(members));
        activity.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, false);
            }
        });
    }

    public void loadData(final boolean refresh, boolean more) {
        // A refresh always asks for page 1; otherwise it asks for one past the last success, e.g.
        // page 2 gives 3.
        final int next = refresh ? 1 : page + 1;
        // Copies the common parameters, so the page number is put into this copy.
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a95", "" + next);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("search"), 2, params),
                new JsonResponseCallback<YueGlobalRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(YueGlobalRsp response, int id) {
                        // Both spinners stop before the result is checked, so a failed response
                        // does not leave them running.
                        activity.swipeRefreshLayout.setRefreshing(false);
                        activity.recyclerView.loadMoreComplete();
                        if (!response.isSucc()) {
                            ToastUtils.showToast(activity, response.getMsg());
                            return;
                        }
                        // page moves only on success, so a failed load-more asks for the same page
                        // again.
                        page = next;
                        if (refresh) {
                            // The list is cleared only once the new first page has arrived, so a
                            // failed refresh keeps the old rows.
                            members.clear();
                        }
                        if (response.getBody() != null) {
                            members.addAll(response.getBody());
                        }
                        activity.recyclerView.getAdapter().notifyDataSetChanged();
                        // The footer allows further loading only while the server reports hasNext
                        // as 1.
                        activity.recyclerView.setLoadMoreState(false, response.getHasNext() == 1);
                        activity.noNetworkView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                        // Here the view shows only in its empty state; onError switches it to its
                        // retry state.
                        activity.noNetworkView.setEmptyVisible(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.swipeRefreshLayout.setRefreshing(false);
                        activity.recyclerView.loadMoreComplete();
                        // Rows already shown stay on error; the retry view appears only when
                        // nothing has loaded.
                        if (members.isEmpty()) {
                            activity.noNetworkView.setVisibility(View.VISIBLE);
                            activity.noNetworkView.setEmptyVisible(false);
                        }
                    }
                });
    }

    public void loadMore() {
        loadData(false, true);
    }

    public void handleEmptyClick() {
        activity.finish();
    }
}
