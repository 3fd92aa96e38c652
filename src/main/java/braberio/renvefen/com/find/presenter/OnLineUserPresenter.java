/*
 * Shows one batch of online members at a time and replaces the list with each answer. load sends
 * the batch number as a95 with the common phone parameters. An empty successful answer for any
 * batch after the first starts again from batch 1, so change batch cycles through all batches.
 * batch records the one on screen, and changeBatch asks for the next. noNetworkView appears when
 * the list is empty, with its empty state on after an answer and off after a network error.
 */
package braberio.renvefen.com.find.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renvefen.braberio.common.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.find.adapter.OnLineUserAdapter;
import braberio.renvefen.com.find.ui.activity.OnLineUserActivity;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.OnLineUserRsp;
import okhttp3.Call;

/**
 * Who is online: the server's online members of the other sex, a batch (page, a95) at a time;
 * "change batch" shows the next one, and after the last it starts again from the first.
 */
public class OnLineUserPresenter extends BaseController {

    private final OnLineUserActivity activity;
    private final ArrayList<UserInfo> members = new ArrayList<UserInfo>();
    /**
     * The batch on screen; it starts at 1, so changeBatch before any answer asks for 2.
     */
    private int batch = 1;

    public OnLineUserPresenter(OnLineUserActivity activity) {
        this.activity = activity;
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is bound once to members, which is then only cleared and refilled in place.
        activity.recyclerView.setAdapter(new OnLineUserAdapter(members));
    }

    public void loadData() {
        load(1);
    }

    public void changeBatch() {
        load(batch + 1);
    }

    private void load(final int next) {
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a95", "" + next);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("online_user"), 2, params),
                new JsonResponseCallback<OnLineUserRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(OnLineUserRsp response, int id) {
                        boolean empty = response.getBody() == null || response.getBody().isEmpty();
                        // Example: with three batches, changeBatch on batch 3 asks for 4, and that
                        // empty success loads batch 1 again. With next equal to 1 there is no
                        // retry, so an empty first batch is shown as empty instead of being
                        // requested over and over.
                        if (response.isSucc() && empty && next > 1) {
                            load(1);
                            return;
                        }
                        // Any answer that does not wrap around ends here, success or not: batch
                        // becomes next and the list shows whatever body came back.
                        batch = next;
                        members.clear();
                        if (!empty) {
                            members.addAll(response.getBody());
                        }
                        activity.recyclerView.getAdapter().notifyDataSetChanged();
                        activity.noNetworkView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                        // After an answer, an empty list shows the empty state of noNetworkView
                        // rather than its network message.
                        activity.noNetworkView.setEmptyVisible(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the shown members are left as they were; noNetworkView appears
                        // over them with its empty state off.
                        activity.noNetworkView.setVisibility(View.VISIBLE);
                        activity.noNetworkView.setEmptyVisible(false);
                    }
                });
    }
}
