/*
 * The mine_chatting_labels array is the one source of tags. init builds the flow layout from it
 * and marks the positions whose text appears in the saved comma-separated label. submit turns the
 * layout's selected positions back into text through the same array and joins them with commas.
 * Saved tags are matched by text but chosen by position, so load and submit depend on the array's
 * order and wording being the same.
 */
package braberio.renvefen.com.mine.presenter;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import braberio.renvefen.com.framework.event.RefreshEvent;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingInfoRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.flowlayout.TagFlowLayout;
import braberio.renvefen.com.mine.ui.activity.ChattingAddLabelActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The tags of the member's paid chat: every tag on offer in the flow layout, his saved ones
 * chosen (a tap chooses or drops one); submit saves the chosen ones (the publishing screen
 * reloads on the RefreshEvent).
 */
public class LabelPresenter extends BaseController {

    private final ChattingAddLabelActivity activity;

    public LabelPresenter(ChattingAddLabelActivity activity) {
        this.activity = activity;
    }

    public void init() {
        // final so that the response handler can map the saved text back to positions.
        final String[] labels = activity.getResources().getStringArray(R.array.mine_chatting_labels);
        final TagFlowLayout.TagAdapter<String> adapter = new TagFlowLayout.TagAdapter<String>(Arrays.asList(labels)) {
            @Override
            public View getView(TagFlowLayout parent, int position, String label) {
                // Each tag is drawn with ChattingPresenter's shared tag view.
                return ChattingPresenter.tagView(activity, label);
            }
        };
        activity.tagFlowLayout.setAdapter(adapter);
        // The layout is filled before the saved tags arrive. If the request fails or has no label,
        // no tag is preselected.
        sendRequest(MemberRequest.post("chatting_info"), new JsonResponseCallback<ChattingInfoRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingInfoRsp response, int id) {
                if (response.isSucc() && response.getBody() != null && response.getBody().getLabel() != null) {
                    // A saved text such as music,travel splits into music and travel. Matching
                    // needs the exact text, so a space after a comma or a tag no longer in the
                    // array leaves that tag unmarked.
                    List<String> saved = Arrays.asList(response.getBody().getLabel().split(","));
                    Set<Integer> chosen = new HashSet<Integer>();
                    for (int i = 0; i < labels.length; i++) {
                        if (saved.contains(labels[i])) {
                            chosen.add(i);
                        }
                    }
                    adapter.setSelectedList(chosen);
                }
            }
        });
    }

    public void submit() {
        String[] labels = activity.getResources().getStringArray(R.array.mine_chatting_labels);
        StringBuilder chosen = new StringBuilder();
        // The TreeSet sorts the positions, so tags are joined in array order, not in the order
        // they were tapped. For example, picking 4 and then 1 sends labels[1],labels[4]. The comma
        // goes only between tags.
        for (int i : new TreeSet<Integer>(activity.tagFlowLayout.getSelectedList())) {
            chosen.append(chosen.length() > 0 ? "," : "").append(labels[i]);
        }
        // At least one tag is required; with none chosen nothing is sent.
        if (chosen.length() == 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_chatting_tags_empty));
            return;
        }
        HashMap<String, String> params = MemberRequest.params();
        params.put("label", chosen.toString());
        sendRequest(MemberRequest.post("chatting_label", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(BaseRsp response, int id) {
                if (response.isSucc()) {
                    // Posted before the screen closes. On failure the screen stays open and shows
                    // the server's message.
                    EventBus.getDefault().post(new RefreshEvent(0));
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }
}
