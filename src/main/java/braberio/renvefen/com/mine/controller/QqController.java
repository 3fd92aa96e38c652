/*
 * Edits the member's QQ number and whether others may see it, and binds a QQ sign-in to the
 * member. init fills the field and switch from ProfileSave.details(), shows the binding state from
 * the session's third-party list, and routes the title bar's right button to submitQq, which sends
 * the number and status through ProfileSave.save and then closes the screen. loginQQ shows a
 * loading dialog and starts Tencent's login with a QqListener. Its onComplete passes the openid
 * with type 2 to LoginRequest.threadLogin, whose callbacks dismiss the dialog and, on code 200,
 * mark the screen bound.
 */
package braberio.renvefen.com.mine.controller;

import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.LoginRequest;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.entity.ThirdPartyEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.AlterQQActivity;

/**
 * The QQ screen: the QQ number others may see (with its visibility switch), saved into the
 * member's profile as the program's QQ editor does, and the binding of a QQ sign-in to the
 * member (QQ's sign-in, then the program's third-party binding, type 2).
 */
public class QqController implements CompoundButton.OnCheckedChangeListener {

    /**
     * Third-party type number for QQ. isBound uses it to find an existing binding, and QqListener
     * sends it as the type with the openid.
     */
    private static final int QQ = 2;

    private final AlterQQActivity activity;
    /** 1 visible, 2 hidden, 0 untouched. */
    private int qqStatus;
    /**
     * Built on the first loginQQ call and reused by later ones; it is public, so code outside this
     * class can reach it.
     */
    public IUiListener uiListener;

    public QqController(AlterQQActivity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.titleBarCommon.setTitle(activity.getString(R.string.qq_title));
        activity.titleBarCommon.setRightText(activity.getString(R.string.register_dialog_confirm_text));
        activity.titleBarCommon.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQq();
            }
        });
        // details may be null. Then the field stays empty, the switch keeps its layout state and
        // qqStatus stays 0, which submitQq sends as "0".
        UserDetails details = ProfileSave.details();
        if (details != null) {
            activity.editText.setText(details.qq);
            qqStatus = details.qqStatus;
            activity.checkImage.setChecked(qqStatus == 1);
        }
        showBindState(isBound());
        // Attached only after the stored status has been restored, so the restore cannot rewrite
        // qqStatus; from here on every toggle sets 1 or 2.
        activity.checkImage.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        qqStatus = isChecked ? 1 : 2;
    }

    private void submitQq() {
        final String qq = activity.editText.getText().toString();
        // A blank number passes and is sent as is. A non-blank one must pass Validation.isSTR_NUM,
        // or the toast shows and nothing is sent.
        if (!StringUtils.isBlank(qq) && !Validation.isSTR_NUM(qq)) {
            ToastUtils.showToast(activity, "请输入正确的QQ帐号~");
            return;
        }
        // Starts from ProfileSave's parameters; a156 carries the number and a158 the status, e.g.
        // the switch turned on gives "1".
        RequestParams params = ProfileSave.params();
        params.put("a156", qq);
        params.put("a158", qqStatus + "");
        ProfileSave.save(activity, params, new ProfileSave.Listener() {
            @Override
            public void onSaved(UserDetails details) {
                ToastUtils.showToast(activity, activity.getString(R.string.alter_success));
                // Copies the sent values into the details handed back, so they hold what was just
                // saved. A null details is skipped, and the screen still closes.
                if (details != null) {
                    details.qq = qq;
                    details.qqStatus = qqStatus;
                }
                activity.finish();
            }
        });
    }

    /** QQ's sign-in; its openid is then bound to the member. */
    public void loginQQ() {
        if (uiListener == null) {
            uiListener = new QqListener();
        }
        // The dialog is dismissed only in QqListener: on Tencent error or cancel, or when
        // threadLogin answers.
        LoadingDialog.show(activity);
        Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext()).login(activity, "all", uiListener);
    }

    private boolean isBound() {
        if (UserSession.getInstance().getThirdPartyList() != null) {
            for (ThirdPartyEntity entity : UserSession.getInstance().getThirdPartyList()) {
                // Null entries and entries without a type are skipped, and the first entry of type
                // 2 makes the member bound; a null list means not bound.
                if (entity != null && entity.typethird != null && entity.typethird == QQ) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showBindState(boolean bound) {
        // Bound shows the bound label with the change action, otherwise the unbound label with the
        // bind action.
        activity.stateText.setText(bound ? "已绑定" : "未绑定");
        activity.changeText.setText(activity.getString(bound ? R.string.change : R.string.binding));
    }

    private class QqListener implements IUiListener, BaseLoadedListener {

        @Override
        public void onComplete(Object response) {
            ThreadLoginUserInfo info = new ThreadLoginUserInfo();
            info.type = QQ;
            // The openid is read from Tencent's JSON answer and is sent even when that key is
            // missing. The loading dialog stays up until threadLogin answers.
            info.openid = ((JSONObject) response).optString("openid");
            new LoginRequest().threadLogin(info, this);
        }

        @Override
        public void onError(UiError error) {
            // On a Tencent error or cancel, only the dialog closes; nothing is bound and no
            // message shows.
            LoadingDialog.dismiss();
        }

        @Override
        public void onCancel() {
            LoadingDialog.dismiss();
        }

        @Override
        public void onSuccess(AsyncBean callBean, Object obj) {
            LoadingDialog.dismiss();
            Result<LoginInfo> result = GsonHolder.getGson().fromJson(obj.toString(),
                    new TypeToken<Result<LoginInfo>>() {}.getType());
            // Only the labels change here; this class never updates the session's third-party
            // list, so the next init reads the bound state from the session again. A failure
            // without a message shows nothing.
            if (result != null && result.code == 200) {
                showBindState(true);
            } else if (result != null && !StringUtils.isBlank(result.msg)) {
                ToastUtils.showToast(activity, result.msg);
            }
        }

        @Override
        public void onError(AsyncBean callBean, int errorCode, String msg) {
            // Network errors and exceptions of the binding only close the dialog; the labels stay
            // as they were.
            LoadingDialog.dismiss();
        }

        @Override
        public void onException(AsyncBean callBean, int errorCode, String msg) {
            LoadingDialog.dismiss();
        }
    }
}
