/*
 * Runs the self-description editor. init sets the title bar, makes its right text save, and loads
 * the member's profile. onSuccess puts the stored description into the edit box and warns about
 * its status. Saving goes through ProfileSave with the edited text under a17, and on success the
 * screen closes.
 */
package braberio.renvefen.com.mine.controller;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.AlterDescribeActivity;

/**
 * The self-description editor: shows the description the server keeps (with its review state)
 * and saves the edited one, as the program's description editor does.
 */
public class DescribeController implements BaseLoadedListener {

    private final AlterDescribeActivity activity;

    public DescribeController(AlterDescribeActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.titleBarCommon.setTitle(activity.getString(R.string.user_page_info_text));
        activity.titleBarCommon.setRightText(activity.getString(R.string.register_dialog_confirm_text));
        activity.titleBarCommon.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The profile answer arrives in this controller's onSuccess.
        new MiscApiImpl().loadAll(this);
    }

    private void submit() {
        final String describe = activity.describeEdit.getText().toString();
        RequestParams params = ProfileSave.params();
        // A blank description is not sent, so the request then carries only the common profile
        // fields.
        if (!StringUtils.isBlank(describe)) {
            params.put("a17", describe);
        }
        ProfileSave.save(activity, params, new ProfileSave.Listener() {
            @Override
            public void onSaved(UserDetails details) {
                ToastUtils.showToast(activity, activity.getString(R.string.alter_describe_success));
                if (details != null) {
                    // details is the object ProfileSave stores right after this call returns, so
                    // setting describe here also puts the new text in the stored profile.
                    details.describe = describe;
                }
                activity.finish();
            }
        });
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<UserDetails>>() {}.getType());
        // Nothing is filled when the answer fails or holds no description, and the box keeps its
        // current text.
        if (result == null || result.code != 200 || result.body == null || StringUtils.isBlank(result.body.describe)) {
            return;
        }
        activity.describeEdit.setText(result.body.describe);
        // d1Status 2 and 3 each show their own warning; any other status, or none, shows nothing.
        if (result.body.d1Status != null && result.body.d1Status == 2) {
            ToastUtils.showToast(activity, activity.getString(R.string.describe_war));
        } else if (result.body.d1Status != null && result.body.d1Status == 3) {
            ToastUtils.showToast(activity, activity.getString(R.string.describe_sherr));
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
