/*
 * Drives the member's paid-chat screen: it shows the signed-in member's name and avatar, loads the
 * chat's details and price ceiling from the server, and offers actions on the chat.
 * loadChattingInfo fills the screen through showInfo and stores the details in info, which
 * playVoice later reads. selectCloseType sets closeType, and closeChatting reads and sends it; on
 * success it posts a ChattingEvent so listeners can react. Other actions open the record, settings
 * and income screens, and pause and release stop the shared media player.
 */
package braberio.renvefen.com.mine.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.framework.event.ChattingEvent;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.ChattingInfo;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingInfoRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingPriceRegionRsp;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.flowlayout.TagFlowLayout;
import braberio.renvefen.com.mine.ui.activity.MineChattingActivity;
import braberio.renvefen.com.mine.ui.activity.MineChattingRecordActivity;
import braberio.renvefen.com.mine.ui.activity.MineReleaseChattingActivity;
import braberio.renvefen.com.mine.ui.activity.MyIncomeActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The member's paid chat: its state, price, voice introduction, service, tags and what it earned
 * (loadChattingInfo), and his actions on it: records, settings, exchange of the income, closing
 * it (in the way he chose), playing the voice introduction.
 */
public class ChattingPresenter extends BaseController {

    private final MineChattingActivity activity;
    /**
     * The last chat details received; null until the first chatting_info reply arrives.
     */
    private ChattingInfo info;
    /**
     * A 1-based position in the mine_chatting_close_types array. Picking the second item makes it
     * 2, which is sent to the server and also used as index 1 to look up its name.
     */
    private int closeType = 1;

    public ChattingPresenter(MineChattingActivity activity) {
        this.activity = activity;
    }

    /** @param reload true when the chat changed (a ChattingEvent): the price range stays as shown */
    public void loadChattingInfo(boolean reload) {
        // The name and avatar come from the local session rather than the reply, so they show
        // before the request returns.
        UserInfo user = AppSession.getInstance().getUserInfo();
        if (user != null) {
            activity.nickNameTv.setText(user.getNickName());
            ImageLoader.getInstance().display(activity.avatarImage, user.getPhotoUrl());
        }
        activity.closeTypeTv.setText(activity.getString(R.string.mine_chatting_close_type, closeTypeName()));
        sendRequest(MemberRequest.post("chatting_info"), new JsonResponseCallback<ChattingInfoRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingInfoRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    showInfo(response.getBody());
                }
            }
        });
        // A reload skips the price ceiling request, so the text already shown stays.
        if (!reload) {
            sendRequest(MemberRequest.post("chatting_price_region"), new JsonResponseCallback<ChattingPriceRegionRsp>(new JsonResponseHandler()) {
                @Override
                public void onResponse(ChattingPriceRegionRsp response, int id) {
                    if (response.isSucc() && response.getBody() != null) {
                        activity.maxPriceTv.setText(activity.getString(R.string.mine_chatting_max_price, response.getBody().getMaxPrice()));
                    }
                }
            });
        }
    }

    private void showInfo(ChattingInfo chatting) {
        info = chatting;
        String[] states = activity.getResources().getStringArray(R.array.mine_chatting_states);
        // The status is clamped into the array's range: with four states, -1 shows state 0 and 9
        // shows state 3.
        String state = states[Math.max(0, Math.min(chatting.getStatus(), states.length - 1))];
        // A close reason, when given, is added in parentheses after the state.
        activity.statusTv.setText(TextUtils.isEmpty(chatting.getCloseReason()) ? state : state + " (" + chatting.getCloseReason() + ")");
        activity.priceTv.setText(activity.getString(R.string.mine_chatting_price, chatting.getPrice()));
        // An empty URL hides the voice row and shows the empty hint instead.
        boolean hasVoice = !TextUtils.isEmpty(chatting.getUrl());
        activity.voiceLayout.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        activity.voiceEmptyTv.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
        activity.voiceLengthTv.setText(chatting.getTimelength() + "\"");
        activity.voiceStatusTv.setText(reviewState(chatting.getVoiceStatus()));
        activity.serviceTv.setText(chatting.getRemark());
        // The service review state is left blank when there is no service text.
        activity.serviceStatusTv.setText(TextUtils.isEmpty(chatting.getRemark()) ? "" : reviewState(chatting.getR1status()));
        showTags(chatting.getLabel());
        activity.scoreTv.setText(String.valueOf(chatting.getScore()));
        activity.peopleNumTv.setText(String.valueOf(chatting.getNum()));
        activity.countTv.setText(String.valueOf(chatting.getNum()));
        activity.timeTv.setText(activity.getString(R.string.mine_chatting_minutes, chatting.getAllTimes()));
        activity.incomeTv.setText(String.valueOf(chatting.getAllCoupons()));
        activity.canExchangeTv.setText(activity.getString(R.string.mine_income_await_coupons, chatting.getAwaitCoupons()));
    }

    /** The words of a review state: 1 approved, 2 in review, 3 refused. */
    private String reviewState(int status) {
        String[] states = activity.getResources().getStringArray(R.array.mine_review_states);
        // Index 0 is never returned; any status outside 1 to length minus 1 gives an empty string.
        return status > 0 && status < states.length ? states[status] : "";
    }

    /** The tags (a comma-separated list), one word each, shown only. */
    private void showTags(String labels) {
        // An empty string gives no tags, and a,b,c gives three. split drops trailing empty pieces,
        // so a,b, gives two.
        List<String> tags = TextUtils.isEmpty(labels) ? new ArrayList<String>() : Arrays.asList(labels.split(","));
        // Set before the adapter, so taps on these tags never select them.
        activity.tagFlowLayout.setMaxSelectCount(0);
        activity.tagFlowLayout.setAdapter(new TagFlowLayout.TagAdapter<String>(tags) {
            @Override
            public View getView(TagFlowLayout parent, int position, String label) {
                return tagView(activity, label);
            }
        });
    }

    static TextView tagView(Context context, String label) {
        TextView tag = new TextView(context);
        tag.setText(label);
        // Converts 6 dp to pixels: at density 2 this gives 12 px top and bottom and 24 px left and
        // right.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(2 * pad, pad, 2 * pad, pad);
        tag.setBackgroundResource(com.renvefen.gift.R.drawable.gift_item_bg);
        return tag;
    }

    public void openChattingRecord() {
        activity.startActivity(new Intent(activity, MineChattingRecordActivity.class));
    }

    public void editChattingSettings() {
        activity.startActivity(new Intent(activity, MineReleaseChattingActivity.class).putExtra("fromType", 1));
    }

    public void exchangeIncome() {
        activity.startActivity(new Intent(activity, MyIncomeActivity.class));
    }

    public void selectCloseType() {
        new AlertDialog.Builder(activity).setItems(R.array.mine_chatting_close_types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is 0-based, while closeType is 1-based.
                closeType = which + 1;
                activity.closeTypeTv.setText(activity.getString(R.string.mine_chatting_close_type, closeTypeName()));
            }
        }).show();
    }

    private String closeTypeName() {
        return activity.getResources().getStringArray(R.array.mine_chatting_close_types)[closeType - 1];
    }

    public void closeChatting() {
        ConfirmDialog dialog = new ConfirmDialog(activity, false);
        // Nothing is sent until the member confirms; the dialog names the close type that will be
        // sent.
        dialog.showMessage(activity.getString(R.string.mine_chatting_close_hint, closeTypeName()), new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                HashMap<String, String> params = MemberRequest.params();
                params.put("closeType", String.valueOf(closeType));
                sendRequest(MemberRequest.post("chatting_close", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(BaseRsp response, int id) {
                        // The server's message is shown whether or not the close succeeded.
                        ToastUtils.showToast(activity, response.getMsg());
                        if (response.isSucc()) {
                            // Only a successful close posts the change event.
                            EventBus.getDefault().post(new ChattingEvent());
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        }, true);
    }

    public void playVoice() {
        // Nothing plays before the details load or when there is no voice URL.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            MediaPlayerManager.getInstance().play(info.getUrl(), null);
        }
    }

    /**
     * Stops whatever the shared player is playing.
     */
    public void pause() {
        MediaPlayerManager.getInstance().stop();
    }

    public void release() {
        MediaPlayerManager.getInstance().stop();
    }
}
