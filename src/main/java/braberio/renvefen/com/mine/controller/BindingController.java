/*
 * Drives the phone binding screen. A tap on the SMS code text checks the number, starts a
 * one-minute countdown shown on that text, and asks the server for a code. A tap on the finish
 * button sends the phone, the stored user name and the typed code. Both answers come back to
 * onSuccess, which tells them apart by event tag. After a successful binding, the stored login and
 * profile take the phone as user name, and a dialog closes the screen on confirm.
 */
package braberio.renvefen.com.mine.controller;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.BinDingPhoneActivity;

/**
 * Binds a phone to the member as the program's phone binding does: the server sends an SMS code
 * to the number (a new code at most once a minute), and checks it when the member binds.
 */
public class BindingController implements View.OnClickListener, BaseLoadedListener {

    /**
     * Message code of the countdown tick; the handler ignores any other.
     */
    private static final int SENDMSG = 1201;

    private final BinDingPhoneActivity activity;
    private final RemoteRequestApi requests = new MiscApiImpl();
    /** Seconds until another code may be asked for; 60 when none is waited for. */
    private int sendMsgSpace = 60;

    /**
     * Each tick lowers sendMsgSpace by one, schedules the next tick a second later, and shows the
     * seconds left. Started at 60, the ticks show 59 down to 1. The tick that reaches 0 resets it
     * to 60 and restores the send text, so a new code may be asked for again after about a minute.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SENDMSG) {
                return;
            }
            sendMsgSpace--;
            if (sendMsgSpace == 0) {
                sendMsgSpace = 60;
                activity.smsCodeText.setText(activity.getString(R.string.binding_sendSms));
            } else {
                sendEmptyMessageDelayed(SENDMSG, 1000);
                activity.smsCodeText.setText(sendMsgSpace + "");
            }
        }
    };

    public BindingController(BinDingPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before taps do anything; both views route to onClick.
     */
    public void init() {
        activity.smsCodeText.setOnClickListener(this);
        activity.finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == activity.smsCodeText) {
            // When validText rejects the phone field, nothing is checked or sent.
            if (!StringUtils.validText(activity.phoneEdit, R.string.phone_null_str)) {
                return;
            }
            if (!Validation.isMobile(StringUtils.getEditTextValue(activity.phoneEdit))) {
                activity.phoneEdit.setError(activity.getString(R.string.pls_correct_phone_number));
            } else if (sendMsgSpace >= 60) {
                // Runs only when no countdown is going (sendMsgSpace is 60), so taps during the
                // minute send nothing. The countdown starts at once, whatever the server answers.
                handler.sendEmptyMessageDelayed(SENDMSG, 1000);
                activity.codeEdit.requestFocus();
                requests.loadPair(StringUtils.getTextValue(activity.phoneEdit), "3", this);
            }
        } else if (v == activity.finishButton && StringUtils.validText(activity.codeEdit, R.string.img_code_null)) {
            RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
            params.put("a81", StringUtils.getTextValue(activity.phoneEdit));
            // a152 is sent only when a user name is stored.
            if (!StringUtils.isBlank(LoginUserInfo.getUserName())) {
                params.put("a152", LoginUserInfo.getUserName());
            }
            params.put("a93", StringUtils.getEditTextValue(activity.codeEdit));
            requests.uploadParams(params, this);
        }
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        // Both requests answer here, and the answer is read only for its code and message.
        Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<?>>() {}.getType());
        // A code other than 200 shows the server's message, if it has one, for either request.
        if (result != null && result.code != 200) {
            if (!StringUtils.isBlank(result.msg)) {
                ToastUtils.showToast(activity, result.msg);
            }
        } else if (result != null && ApiParamNames.smsVerificationCode.equals(callBean.getEvent_tag())) {
            ToastUtils.showToast(activity, activity.getString(R.string.sms_send_succ_text));
        } else if (result != null && ApiParamNames.bindPhoneNumber.equals(callBean.getEvent_tag())) {
            // The stored login and the stored profile both take the bound phone as user name, so
            // both stored copies agree with the new number.
            String phone = StringUtils.getTextValue(activity.phoneEdit);
            LoginInfo login = LoginUserInfo.getLogonInfo();
            login.setUserName(phone);
            LoginUserInfo.saveUser(login);
            PersonInfo person = LoginUserInfo.getUserInfo();
            person.userinfo.userName = phone;
            LoginUserInfo.setUserInfo(person);
            // Confirming the dialog closes the screen; cancelling leaves it open.
            new ConfirmDialog(activity, true).showConfirm(activity.getString(R.string.binding_success_tv),
                    new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            activity.finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, false);
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
