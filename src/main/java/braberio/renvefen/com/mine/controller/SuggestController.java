/*
 * Sends the member's feedback text and contact details from the feedback screen. init titles the
 * screen and routes the button to onClick. onClick trims both fields and stops with a toast when
 * either is empty; otherwise it adds content, contact, app version, phone model and SDK version to
 * the common phone parameters and passes them to MiscApiImpl.submitParams with this controller as
 * listener. A code-200 answer shows the success toast and closes the screen. Other answers show
 * the server's message if there is one, and failures show the upload error.
 */
package braberio.renvefen.com.mine.controller;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.SuggetActivity;

/**
 * The feedback form: sends the member's feedback and how to reach him, with the app's version
 * and the phone's model, as the program's feedback screen does; both fields must be filled.
 */
public class SuggestController implements View.OnClickListener, BaseLoadedListener {

    private final SuggetActivity activity;

    public SuggestController(SuggetActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.titleBar.setTitle(activity.getString(R.string.person_feedback_txt));
        activity.suggestButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so one holding only spaces counts as empty. Content is checked
        // first, so when both are empty only its toast shows.
        String content = activity.contentEditText.getText().toString().trim();
        String contact = activity.contactEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, "请填写意见内容!");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast(activity, "请填写联系方式!");
            return;
        }
        // Starts from the common map of PhoneUtils copied into a fresh RequestParams; the fields
        // below are added on top.
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        params.put("a14", content);
        params.put("a61", "1");
        params.put("a2", PhoneUtils.getAppVersionName(activity));
        params.put("a49", PhoneUtils.getPhoneModel());
        params.put("a68", PhoneUtils.getSDKVersion());
        params.put("a81", contact);
        // This controller is the listener, so the answer comes back to onSuccess or to one of the
        // two error methods below.
        new MiscApiImpl().submitParams(params, this);
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<?>>() {}.getType());
        // The screen closes only on code 200. A non-200 answer without a message shows nothing and
        // leaves the form as typed.
        if (result != null && result.code == 200) {
            ToastUtils.showToast(activity, activity.getString(R.string.upload_success));
            activity.finish();
        } else if (result != null && !StringUtils.isBlank(result.msg)) {
            ToastUtils.showToast(activity, result.msg);
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
        // Errors and exceptions show the same upload error text, and the form keeps its text for
        // another try.
        ToastUtils.showToast(activity, activity.getString(R.string.upload_err));
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
        ToastUtils.showToast(activity, activity.getString(R.string.upload_err));
    }
}
