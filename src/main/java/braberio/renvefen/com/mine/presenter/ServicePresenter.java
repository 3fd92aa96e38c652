/*
 * init watches the text field and loads the saved description into it. submit checks the trimmed
 * text, posts it, and on success posts the RefreshEvent and closes. The count is kept by the
 * watcher alone, so text set by the load is counted too.
 */
package braberio.renvefen.com.mine.presenter;

import android.text.Editable;
import android.text.TextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import braberio.renvefen.com.framework.event.RefreshEvent;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingInfoRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.ChattingEditServiceActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The service description of the member's paid chat: shown as saved, counted as typed, saved on
 * the server (the publishing screen reloads on the RefreshEvent).
 */
public class ServicePresenter extends BaseController {

    private final ChattingEditServiceActivity activity;

    public ServicePresenter(ChattingEditServiceActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.serviceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character as it changes, spaces included; setText from the load
                // also fires it.
                activity.wordCountView.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Loaded once per init; a failed call leaves the field as it is and still editable.
        sendRequest(MemberRequest.post("chatting_info"), new JsonResponseCallback<ChattingInfoRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingInfoRsp response, int id) {
                // A null description leaves the field and its count as they are.
                if (response.isSucc() && response.getBody() != null && response.getBody().getRemark() != null) {
                    activity.serviceEditText.setText(response.getBody().getRemark());
                }
            }
        });
    }

    public void submit() {
        // Trimmed before the check, so text of only spaces is refused like empty text, and outer
        // spaces are not sent.
        String remark = activity.serviceEditText.getText().toString().trim();
        if (remark.isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_chatting_service_empty));
            return;
        }
        HashMap<String, String> params = MemberRequest.params();
        params.put("remark", remark);
        sendRequest(MemberRequest.post("chatting_service", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(BaseRsp response, int id) {
                if (response.isSucc()) {
                    // The screen closes only after the server accepts; a refusal shows its message
                    // and keeps the typed text.
                    EventBus.getDefault().post(new RefreshEvent(0));
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }
}
