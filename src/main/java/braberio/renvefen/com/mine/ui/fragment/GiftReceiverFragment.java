/*
 * Shows a member's gift records in a two-line list. On creation the view is inflated, one request
 * keyed by recordsKey() is sent at once, and a successful reply with a body is bound row by row
 * through showRecords. Subclasses override only recordsKey(), so the same layout, request and row
 * format serve another list, as GiftSendFragment does with "gift_sent".
 */
package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.GiftSendEnity;
import braberio.renvefen.com.framework.http.HttpManager;
import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.GiftSendRecordsRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.MemberRequest;

/**
 * The gifts the member received, newest first: from whom, which gift, how many, when.
 */
public class GiftReceiverFragment extends BaseFragment {

    private ListView listView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_records, container, false);
        listView = (ListView) view.findViewById(R.id.gift_records_lv);
        emptyView = view.findViewById(R.id.gift_records_empty_tv);
        // The request tag is the runtime class's simple name, so a subclass's request carries its
        // own tag rather than this class's.
        HttpManager.getInstance().sendRequest(getClass().getSimpleName(), MemberRequest.post(recordsKey()),
                new JsonResponseCallback<GiftSendRecordsRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(GiftSendRecordsRsp response, int id) {
                        // The reply can arrive after the fragment has left its activity, and
                        // showRecords needs getActivity() for the adapter and getString, so the
                        // reply is skipped then. Failed replies and replies with no body are
                        // skipped too, which leaves the layout as it was inflated.
                        if (getActivity() != null && response.isSucc() && response.getBody() != null) {
                            showRecords(response.getBody());
                        }
                    }
                });
        return view;
    }

    /** The service that lists this tab's gifts. */
    protected String recordsKey() {
        return "gift_received";
    }

    private void showRecords(final List<GiftSendEnity> records) {
        // An empty list shows the empty view; any record hides it.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // text1 is given as the field id, so super.getView fills text1 with the record's toString,
        // and getView below then overwrites it with the formatted line.
        listView.setAdapter(new ArrayAdapter<GiftSendEnity>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                GiftSendEnity record = records.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getString(R.string.mine_gift_record, record.getNickName(), record.getName(), record.getCount()));
                ((TextView) row.findViewById(android.R.id.text2)).setText(record.getCreateTime());
                return row;
            }
        });
    }
}
