/*
 * Loads the member's exchange records into the adapter and keeps the activity's list, spinner,
 * empty view and top layout in step. loadRecords is the one path for every load. setupRefresh
 * sends page 1 on a pull-down, and loadMore asks for the page after the last one that loaded. Only
 * the first call gives the list its layout manager and adapter. pageNum advances only on a good
 * response, so a page that failed is asked for again on the next loadMore.
 */
package com.renvefen.gift.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braberio.renvefen.com.daobase.db.entity.ExchangeRecordEntity;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.ExchangeRecordRsp;
import braberio.renvefen.com.mine.presenter.MemberRequest;
import com.renvefen.gift.R;
import com.renvefen.gift.activity.ExchangeRecordActivity;
import okhttp3.Call;

/**
 * The member's exchanges, newest first, a page at a time: pulled down the list starts again,
 * scrolled to its end it asks for the next page while the server has one.
 */
public class RecordPresenter extends BaseController {

    private final ExchangeRecordActivity activity;
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * The last page that loaded; it starts at 1, so a loadMore before any response asks for page
     * 2.
     */
    private int pageNum = 1;

    public RecordPresenter(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * @param page       the page to load, 1 the first
     * @param refreshing whether the pull-down spinner shows for it
     * @param first      whether it is the screen's first load (the list gets its adapter)
     */
    public void loadRecords(final int page, boolean refreshing, boolean first) {
        // Only the first load wires the list; refreshes and later pages reuse the same adapter and
        // its records.
        if (first) {
            activity.recordRecycler.setLayoutManager(new LinearLayoutManager(activity));
            activity.recordRecycler.setAdapter(adapter);
        }
        // A pull-down shows the spinner; loadMore passes false.
        activity.refreshLayout.setRefreshing(refreshing);
        HashMap<String, String> params = MemberRequest.params();
        params.put("pageNum", String.valueOf(page));
        sendRequest(MemberRequest.post("exchange_records", params), new JsonResponseCallback<ExchangeRecordRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ExchangeRecordRsp response, int id) {
                // The spinner stops on every response, good or refused.
                activity.refreshLayout.setRefreshing(false);
                if (response.isSucc() && response.getBody() != null) {
                    // Set only on success so a refused page is not skipped: if page 3 is refused,
                    // pageNum stays 2 and the next loadMore asks for 3 again.
                    pageNum = page;
                    // Page 1 replaces the rows; any later page is appended after them.
                    if (page == 1) {
                        adapter.records.clear();
                    }
                    adapter.records.addAll(response.getBody());
                    adapter.notifyDataSetChanged();
                    // The second argument is true only when the server reports hasNext as 1.
                    activity.recordRecycler.setLoadMoreState(false, response.getHasNext() == 1);
                }
                // Checked after any response, so a refused first load shows the empty view and
                // hides the top layout, while a refused later page leaves the loaded rows showing.
                boolean empty = adapter.records.isEmpty();
                activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                activity.topLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.refreshLayout.setRefreshing(false);
                // An error clears the spinner and the list's load-more state, leaving the records
                // and pageNum as they were.
                activity.recordRecycler.loadMoreComplete();
            }
        });
    }

    public void setupRefresh() {
        activity.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(1, true, false);
            }
        });
    }

    public void loadMore() {
        loadRecords(pageNum + 1, false, false);
    }

    /** One exchange a row: what and how much, then when and how far it got. */
    static class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Filled only by the load callback, which clears it for page 1 and appends to it for later
         * pages.
         */
        final List<ExchangeRecordEntity> records = new ArrayList<ExchangeRecordEntity>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's two-line item; text1 and text2 are filled in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExchangeRecordEntity record = records.get(position);
            // The audit status indexes this array of state names.
            String[] states = holder.itemView.getResources().getStringArray(R.array.gift_exchange_states);
            Integer status = record.getAuditStatus();
            // A null, negative or out-of-range status gives no state text: with three names,
            // status 3 shows none.
            String state = status != null && status >= 0 && status < states.length ? states[status] : "";
            // A non-empty audit note follows the state in brackets, e.g. state plus " (note)".
            if (record.getAuditDesc() != null && !record.getAuditDesc().isEmpty()) {
                state += " (" + record.getAuditDesc() + ")";
            }
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(record.getSubject() + "  " + record.getTotalFee());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(record.getCreateTime() + "  " + state);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
