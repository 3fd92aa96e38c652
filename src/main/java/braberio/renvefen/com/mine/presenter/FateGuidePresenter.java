/*
 * Extends DepositUploader so the guide can save its greeting through submitText. Before saving, it
 * sets its own listener, so a saved greeting opens DepositManageActivity and a refusal shows a
 * toast. change steps sample through the activity's guideMsgs and guidePics. When the input is
 * empty, submit shows the current sample as the hint and sends nothing.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;

import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.DepositManageActivity;
import braberio.renvefen.com.mine.ui.activity.FateAssistantGuideActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The fate assistant's guide: another sample greeting (change), the member's own greeting saved
 * as his first deposit message with the assistant turned on, then the deposit messages screen
 * (submit), or leaving the guide (skip).
 */
public class FateGuidePresenter extends DepositUploader {

    private final FateAssistantGuideActivity activity;
    /**
     * Index into guideMsgs. It starts at 0 and is shared by change and the empty-input hint.
     */
    private int sample;

    public FateGuidePresenter(FateAssistantGuideActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void change() {
        // Wraps at the number of messages: with 3 messages it goes 1, 2, 0. The picture index is
        // wrapped again by the picture count, in case there are fewer pictures than messages.
        sample = (sample + 1) % activity.guideMsgs.length;
        activity.userMsgText.setText(activity.guideMsgs[sample]);
        activity.userIcon.setBackgroundResource(activity.guidePics[sample % activity.guidePics.length]);
    }

    public void submit() {
        String greeting = activity.inputEdit.getText().toString().trim();
        if (greeting.isEmpty()) {
            // An empty greeting turns the counter red and shows the current sample as the hint.
            activity.countText.setTextColor(activity.getResources().getColor(R.color.Red_I));
            activity.inputEdit.setHint(activity.guideMsgs[sample]);
            return;
        }
        // Turns the assistant on through a separate DepositMsgPresenter with no view, before the
        // greeting is sent.
        new DepositMsgPresenter(activity, null).setDepositEnabled(true);
        setListener(new DepositListView() {
            @Override
            public void showToast(String msg) {
                activity.startActivity(new Intent(activity, DepositManageActivity.class));
                activity.finish();
            }

            @Override
            public void showHint(String msg) {
                ToastUtils.showToast(activity, msg);
            }
        });
        // id 0 adds the greeting as a new message rather than changing an existing one.
        submitText(0, greeting);
    }

    public void skip() {
        activity.finish();
    }
}
