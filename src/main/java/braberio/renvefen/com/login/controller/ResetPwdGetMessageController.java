/*
 * getCode checks the phone, starts a countdown on the button that blocks repeat requests, and asks
 * for the code. nextStep checks the phone again and requires a code before opening the next screen
 * with both values. The countdown and the guard in getCode share secondsLeft.
 */
package braberio.renvefen.com.login.controller;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.ui.ResetPwdForGetMessageActivity;
import braberio.renvefen.com.login.ui.ResetPwdForModPassWordActivity;

/**
 * Reset password, step one, as the program's password finder does it: the server sends an SMS
 * code to the member's phone (the get-code button then counts down 60 s before it sends again);
 * the phone and the code go on to step two, whose request the server checks.
 */
public class ResetPwdGetMessageController implements BaseLoadedListener {

    private final ResetPwdForGetMessageActivity activity;
    /**
     * The seconds left before another code can be requested; 0 means the button is idle.
     */
    private int secondsLeft;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Decrementing before the check makes a start value of 61 show 60s through 1s, one
            // second apart; the run after 1 drops to 0 and restores the button's label.
            secondsLeft--;
            if (secondsLeft > 0) {
                activity.getCodeButton.setText(secondsLeft + "s后重试");
                // Posted on the button, so each tick runs on the UI thread.
                activity.getCodeButton.postDelayed(this, 1000);
            } else {
                activity.getCodeButton.setText(R.string.getsmscode);
            }
        }
    };

    public ResetPwdGetMessageController(ResetPwdForGetMessageActivity activity) {
        this.activity = activity;
    }

    private boolean checkPhone() {
        if (!StringUtils.validText(activity.phoneInput, R.string.phone_null_str)) {
            return false;
        }
        if (!Validation.isMobile(StringUtils.getEditTextValue(activity.phoneInput))) {
            activity.phoneInput.setError(activity.getString(R.string.pls_correct_phone_number));
            return false;
        }
        return true;
    }

    public void getCode() {
        // A press during the countdown is ignored, as is one with an invalid phone.
        if (!checkPhone() || secondsLeft > 0) {
            return;
        }
        activity.codeInput.requestFocus();
        secondsLeft = 61;
        // Runs the first tick at once, so 60s is shown straight away rather than after a second.
        countDown.run();
        // The countdown has already started, so it runs its full length even if this request
        // fails.
        new MiscApiImpl().loadPair(StringUtils.getEditTextValue(activity.phoneInput), "2", this);
    }

    public void nextStep() {
        // Only checks that a code was typed; the code itself is checked in step two.
        if (checkPhone() && StringUtils.validText(activity.codeInput, R.string.img_code_null)) {
            ResetPwdForModPassWordActivity.start(activity, StringUtils.getEditTextValue(activity.phoneInput),
                    StringUtils.getEditTextValue(activity.codeInput));
        }
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<?>>() {
        }.getType());
        // Success gives a confirmation toast; a failure shows the server's message only when that
        // message is not blank, and otherwise shows nothing.
        if (result != null && result.code == 200) {
            ToastUtils.showToast(activity, activity.getString(R.string.sms_send_succ_text));
        } else if (result != null && !StringUtils.isBlank(result.msg)) {
            ToastUtils.showToast(activity, result.msg);
        }
    }

    /**
     * API errors and exceptions are silent, and the countdown keeps running.
     */
    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
