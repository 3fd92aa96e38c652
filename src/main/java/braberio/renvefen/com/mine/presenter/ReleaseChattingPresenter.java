/*
 * loadChattingInfo fills the screen from the saved chat and fetches the price range once; the
 * range stays in region for every later check. refreshPriceState and releaseChatting both judge
 * the typed price through priceInRange. The voice, tag and service screens save their parts
 * themselves, and loadChattingInfo(false) shows their new state without touching the typed price.
 * Releasing needs the range loaded, posts the price, and announces success with a ChattingEvent.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import braberio.renvefen.com.framework.event.ChattingEvent;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.ChattingInfo;
import braberio.renvefen.com.httpclient.entity.ChattingPriceRegion;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingInfoRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingPriceRegionRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.ChattingAddLabelActivity;
import braberio.renvefen.com.mine.ui.activity.ChattingEditServiceActivity;
import braberio.renvefen.com.mine.ui.activity.ChattingRecordVoiceActivity;
import braberio.renvefen.com.mine.ui.activity.MineChattingActivity;
import braberio.renvefen.com.mine.ui.activity.MineChattingRecordActivity;
import braberio.renvefen.com.mine.ui.activity.MineReleaseChattingActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * Publishing or changing the member's paid chat: its price within the server's range, and the
 * voice introduction, tags and service description that their own screens save. A published
 * chat opens the paid chat screen (or, when changed, goes back to it).
 */
public class ReleaseChattingPresenter extends BaseController {

    private final MineReleaseChattingActivity activity;
    /**
     * Fetched once and then kept. While it is null, nothing can be released and the range text
     * stays unset.
     */
    private ChattingPriceRegion region;

    public ReleaseChattingPresenter(MineReleaseChattingActivity activity) {
        this.activity = activity;
    }

    /** @param first the screen's first load: the saved price fills the price field */
    public void loadChattingInfo(final boolean first) {
        sendRequest(MemberRequest.post("chatting_info"), new JsonResponseCallback<ChattingInfoRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingInfoRsp response, int id) {
                ChattingInfo info = response.getBody();
                if (!response.isSucc() || info == null) {
                    return;
                }
                // Only on the first load, and only for a positive saved price, so later reloads
                // never overwrite what the member typed.
                if (first && info.getPrice() > 0) {
                    activity.priceEditText.setText(String.valueOf(info.getPrice()));
                }
                String[] states = activity.getResources().getStringArray(R.array.mine_review_states);
                // For example, a length of 15 shows 15 followed by a double quote. With no saved
                // address, both voice texts stay empty.
                activity.voiceText.setText(TextUtils.isEmpty(info.getUrl()) ? "" : info.getTimelength() + "\"");
                // The state is clamped into the array. For example, with three entries 5 shows the
                // third and -1 shows the first.
                activity.voiceStatusText.setText(TextUtils.isEmpty(info.getUrl()) ? "" : states[Math.max(0, Math.min(info.getVoiceStatus(), states.length - 1))]);
                activity.addLabelText.setText(TextUtils.isEmpty(info.getLabel()) ? activity.getString(R.string.mine_chatting_tags) : info.getLabel());
                activity.serviceText.setText(info.getRemark());
                // The service's state is clamped the same way and shown only while a description
                // exists.
                activity.serviceStatusText.setText(TextUtils.isEmpty(info.getRemark()) ? "" : states[Math.max(0, Math.min(info.getR1status(), states.length - 1))]);
            }
        });
        // The range is requested only while unknown, so reloads do not ask again. Its arrival
        // recolors the range text for whatever was already typed.
        if (region == null) {
            sendRequest(MemberRequest.post("chatting_price_region"), new JsonResponseCallback<ChattingPriceRegionRsp>(new JsonResponseHandler()) {
                @Override
                public void onResponse(ChattingPriceRegionRsp response, int id) {
                    if (response.isSucc() && response.getBody() != null) {
                        region = response.getBody();
                        refreshPriceState();
                    }
                }
            });
        }
    }

    /** Shows the price range, in red while the typed price is outside it. */
    public void refreshPriceState() {
        if (region == null) {
            return;
        }
        activity.qualityNumText.setText(activity.getString(R.string.mine_chatting_price_region, region.getMinPrice(), region.getMaxPrice()));
        String price = activity.priceEditText.getText().toString();
        // An empty field stays black. For example, with a range of 10 to 100, "50" is black while
        // "150" or "abc" is red.
        activity.qualityNumText.setTextColor(activity.getResources().getColor(
                price.isEmpty() || priceInRange(price) ? R.color.Black_T : R.color.Red_I));
    }

    private boolean priceInRange(String price) {
        // Only one to six digits pass, so signs, decimals, spaces and values too large for
        // parseInt fail before parsing; "0050" passes as 50.
        return region != null && price.matches("\\d{1,6}")
                && Integer.parseInt(price) >= region.getMinPrice() && Integer.parseInt(price) <= region.getMaxPrice();
    }

    public void recordVoice() {
        activity.startActivity(new Intent(activity, ChattingRecordVoiceActivity.class));
    }

    public void addLabel() {
        activity.startActivity(new Intent(activity, ChattingAddLabelActivity.class));
    }

    public void selectService() {
        activity.startActivity(new Intent(activity, ChattingEditServiceActivity.class));
    }

    public void showChattingRecord() {
        activity.startActivity(new Intent(activity, MineChattingRecordActivity.class));
    }

    public void releaseChatting() {
        String price = activity.priceEditText.getText().toString().trim();
        // Without the range, the press does nothing at all, not even a toast.
        if (region == null) {
            return;
        }
        // The trimmed text is judged, so " 50 " passes when 50 is in range.
        if (!priceInRange(price)) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_chatting_price_region, region.getMinPrice(), region.getMaxPrice()));
            return;
        }
        HashMap<String, String> params = MemberRequest.params();
        params.put("price", price);
        sendRequest(MemberRequest.post("chatting_release", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(BaseRsp response, int id) {
                if (!response.isSucc()) {
                    // A refusal shows the server's message and keeps the screen open.
                    ToastUtils.showToast(activity, response.getMsg());
                    return;
                }
                EventBus.getDefault().post(new ChattingEvent());
                // fromType 1 only closes this screen; any other value also opens the paid chat
                // screen first.
                if (activity.fromType != 1) {
                    activity.startActivity(new Intent(activity, MineChattingActivity.class));
                }
                activity.finish();
            }
        });
    }
}
