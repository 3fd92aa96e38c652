/*
 * loadData posts the condition check, and show keeps its result in check, paints one row per
 * condition through mark and sets the tips line. allMet reads that kept result again when the chat
 * button is pressed, so the button judges exactly what the screen shows. onPause only raises a
 * flag, and onResume reloads once per pause, so coming back from any screen a condition button
 * opened repaints every row.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.OpenChattingCheckEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.OpenChattingCheckRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.MineReleaseChattingActivity;
import braberio.renvefen.com.mine.ui.activity.OpenChattingConditionActivity;
import com.renvefen.braberio.ui.activity.BindingPhoneActivity;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.PersonAlterActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The conditions of a paid chat, as the server checks them: a whole profile, an approved avatar,
 * photos in the album, a bound phone number; each one not met has its button to the screen that
 * meets it. The chat opens (its publishing screen) when all are met and the member agreed to the
 * service agreement. Coming back to the screen checks them again.
 */
public class OpenChattingConditionPresenter extends BaseController {

    private final OpenChattingConditionActivity activity;
    /**
     * The last check result. It is null until the first successful response, which keeps allMet
     * false and makes the chat button refuse.
     */
    private OpenChattingCheckEntity check;
    /**
     * Set by onPause and cleared by onResume, so a resume with no pause before it sends no
     * request.
     */
    private boolean paused;

    public OpenChattingConditionPresenter(OpenChattingConditionActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        sendRequest(MemberRequest.post("chatting_check"), new JsonResponseCallback<OpenChattingCheckRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(OpenChattingCheckRsp response, int id) {
                // A failed call or an empty body changes nothing: the rows keep their last state
                // and check keeps its last value.
                if (response.isSucc() && response.getBody() != null) {
                    show(response.getBody());
                }
            }
        });
    }

    private void show(OpenChattingCheckEntity entity) {
        check = entity;
        // The percent is shown as the server sends it. For example, 80 shows "80%" and leaves the
        // profile row unmet; only 100 or more meets it.
        activity.datePercent.setText(entity.getDataPercent() + "%");
        mark(activity.saveDateImage, activity.saveDateText, entity.getDataPercent() >= 100);
        String[] states = activity.getResources().getStringArray(R.array.mine_review_states);
        // The avatar's state indexes the string array only from 1 up to its last entry; 0 or any
        // value past the end shows nothing. For example, with three entries 2 shows the third and
        // 3 shows an empty text.
        activity.iconStatus.setText(entity.getHeadStatus() > 0 && entity.getHeadStatus() < states.length ? states[entity.getHeadStatus()] : "");
        // Only status 1 meets the avatar, photo and phone rows; every other value counts as unmet.
        mark(activity.upIconImage, activity.upIcon, entity.getHeadStatus() == 1);
        mark(activity.upAlbumImage, activity.upAlbum, entity.getPhotoStatus() == 1);
        mark(activity.bindingPhoneImage, activity.bindingPhone, entity.getPhoneStatus() == 1);
        // The tips line stays while any condition is unmet and empties once all four are met.
        activity.tipsText.setText(allMet() ? "" : activity.getString(R.string.mine_chatting_conditions_tips));
    }

    /** A condition's mark, and its button while it is not met. */
    private void mark(TextView image, View button, boolean met) {
        image.setText(met ? "✔" : "✘");
        image.setTextColor(activity.getResources().getColor(met ? R.color.Yellow_G : R.color.Red_I));
        // GONE rather than INVISIBLE, so a met row's button also gives up its space.
        button.setVisibility(met ? View.GONE : View.VISIBLE);
    }

    private boolean allMet() {
        return check != null && check.getDataPercent() >= 100 && check.getHeadStatus() == 1
                && check.getPhotoStatus() == 1 && check.getPhoneStatus() == 1;
    }

    public void onResume() {
        if (paused) {
            paused = false;
            loadData();
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onSaveDateClick() {
        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.PERSON_DATE, null));
    }

    public void onUpIconClick() {
        activity.startActivity(new Intent(activity, PersonAlterActivity.class));
    }

    public void onUpAlbumClick() {
        activity.startActivity(new Intent(activity, PersonAlbumActivity.class));
    }

    public void onBindingPhoneClick() {
        activity.startActivity(new Intent(activity, BindingPhoneActivity.class));
    }

    public void onChattingClick() {
        // Conditions are checked before the agreement box, so an unmet condition is reported even
        // when the box is ticked.
        if (!allMet()) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_chatting_conditions_tips));
        } else if (!activity.serviceCheck.isChecked()) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_chatting_agree_tips));
        } else {
            activity.startActivity(new Intent(activity, MineReleaseChattingActivity.class));
            // Finishing removes this screen, so going back from the publishing screen does not
            // land here.
            activity.finish();
        }
    }
}
