/*
 * Loads the member's paid-chat records page by page into a RecyclerView and keeps the empty, count
 * and retry views in step. loadRecords sends the page number, replaces the list on page 1 and
 * appends on later pages. It moves pageNum forward only when a page arrives. bindListeners wires
 * pull-to-refresh to the first page and the list's load-more to the next page. RecordAdapter reads
 * the shared records list, and each change to that list in onResponse is followed by
 * notifyDataSetChanged.
 */
package braberio.renvefen.com.mine.presenter;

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

import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.VChatEndChatEnity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.ChattingRecordRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.MineChattingRecordActivity;
import okhttp3.Call;

/**
 * The member's paid chats, newest first, a page at a time; the list starts again when pulled down
 * and asks for the next page at its end. A failed first load shows the retry view.
 */
public class ChattingRecordPresenter extends BaseController {

    private final MineChattingRecordActivity activity;
    /**
     * Owned here and read by RecordAdapter; changed only in onResponse.
     */
    private final List<VChatEndChatEnity> records = new ArrayList<VChatEndChatEnity>();
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * The last page received; 0 until the first success.
     */
    private int pageNum;

    public ChattingRecordPresenter(MineChattingRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * @param loadMore   the next page (else the first)
     * @param refreshing whether the pull-down spinner shows for it
     */
    public void loadRecords(final boolean loadMore, boolean refreshing) {
        // The layout manager and adapter are attached once, on the first load.
        if (activity.recyclerView.getAdapter() == null) {
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(adapter);
        }
        activity.swipeRefresh.setRefreshing(refreshing);
        // Example: with pageNum 2, load more asks for page 3; a refresh always asks for page 1.
        final int page = loadMore ? pageNum + 1 : 1;
        HashMap<String, String> params = MemberRequest.params();
        params.put("pageNum", String.valueOf(page));
        sendRequest(MemberRequest.post("chatting_records", params), new JsonResponseCallback<ChattingRecordRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingRecordRsp response, int id) {
                activity.swipeRefresh.setRefreshing(false);
                activity.noNetworkView.setVisibility(View.GONE);
                if (response.isSucc() && response.getBody() != null) {
                    // pageNum advances only on success, so a failed next page is requested again
                    // at the next load more.
                    pageNum = page;
                    // Page 1 replaces the list, which makes a refresh drop the old rows.
                    if (page == 1) {
                        records.clear();
                    }
                    records.addAll(response.getBody());
                    adapter.notifyDataSetChanged();
                    activity.peopleNumTv.setText(String.valueOf(response.getPeopleNum()));
                    // More pages are offered only when the reply's hasNext is 1.
                    activity.recyclerView.setLoadMoreState(false, response.getHasNext() == 1);
                }
                // These lines also run on failed replies, so an empty list still shows the empty
                // view.
                activity.emptyLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                activity.numLayout.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.swipeRefresh.setRefreshing(false);
                activity.recyclerView.loadMoreComplete();
                // The retry view only replaces an empty list; rows already shown stay when a next
                // page fails.
                if (records.isEmpty()) {
                    activity.noNetworkView.setVisibility(View.VISIBLE);
                    activity.noNetworkView.setEmptyVisible(false);
                }
            }
        });
    }

    public void bindListeners() {
        activity.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(false, true);
            }
        });
        activity.recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true, false);
            }
        });
    }

    /** One chat a row: with whom, then how long and what it earned. */
    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, which is why an empty anonymous subclass is created here.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VChatEndChatEnity record = records.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(record.getNickName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    activity.getString(R.string.mine_chatting_record_row, record.getTimes(), record.getCouponsNumber()));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
