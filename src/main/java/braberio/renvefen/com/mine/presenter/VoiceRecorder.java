/*
 * Drives the voice screen of ChattingRecordVoiceActivity through three states held in recordPath,
 * recordSeconds and savedUrl: nothing, a local recording not yet sent, and a voice saved on the
 * server. init loads the saved voice. startRecording and stopRecording wrap the shared recorder,
 * keeping the file only when it lasts MIN_SECONDS or more. submitRecord uploads the file, then
 * save stores its address and length; deleteRecord stores an empty address. Each change ends in
 * refreshState, which reads activity.recording, a flag set by the activity, to pick the buttons,
 * rings and status text.
 */
package braberio.renvefen.com.mine.presenter;

import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import braberio.renvefen.com.framework.event.RefreshEvent;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.entity.ChattingInfo;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.ChattingInfoRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.ChattingRecordVoiceActivity;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The voice introduction of the member's paid chat: held down, the button records (through the
 * app's one recorder, inbox.voice.VoiceRecorder); a recording of at least three seconds can be
 * played, recorded again or submitted (uploaded and saved, the publishing screen reloads on the
 * RefreshEvent); the saved one can be played or deleted.
 */
public class VoiceRecorder extends BaseController {

    private static final int MIN_SECONDS = 3;

    private final ChattingRecordVoiceActivity activity;
    /**
     * The inbox package's recorder is named in full because this class shares its simple name.
     */
    private final braberio.renvefen.com.inbox.voice.VoiceRecorder recorder = new braberio.renvefen.com.inbox.voice.VoiceRecorder();
    /** The recording not submitted yet, and its seconds. */
    private String recordPath;
    private int recordSeconds;
    /** The saved voice's address, or null. */
    private String savedUrl;

    public VoiceRecorder(ChattingRecordVoiceActivity activity) {
        this.activity = activity;
    }

    public void init() {
        sendRequest(MemberRequest.post("chatting_info"), new JsonResponseCallback<ChattingInfoRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ChattingInfoRsp response, int id) {
                ChattingInfo info = response.getBody();
                // Only a successful reply with a non-empty url sets the saved state. Otherwise the
                // screen stays at hold to record.
                if (response.isSucc() && info != null && !TextUtils.isEmpty(info.getUrl())) {
                    savedUrl = info.getUrl();
                    // recordSeconds holds the saved voice's length until a kept recording replaces
                    // it.
                    recordSeconds = info.getTimelength();
                    refreshState();
                }
            }
        });
    }

    /** The buttons and words of the state: recording, a recording to submit, a saved voice, none. */
    public void refreshState() {
        boolean recorded = recordPath != null;
        activity.restButton.setVisibility(recorded ? View.VISIBLE : View.GONE);
        activity.submitButton.setVisibility(recorded ? View.VISIBLE : View.GONE);
        // A pending recording takes precedence: while one exists, delete stays hidden even if a
        // saved voice exists.
        activity.deleteButton.setVisibility(!recorded && savedUrl != null ? View.VISIBLE : View.GONE);
        int rings = activity.recording ? View.VISIBLE : View.INVISIBLE;
        activity.roundBgZero.setVisibility(rings);
        activity.roundBgOne.setVisibility(rings);
        activity.roundBgTwo.setVisibility(rings);
        if (activity.recording) {
            activity.statusView.setText(R.string.voice_recording);
        } else if (recorded || savedUrl != null) {
            // A recording and a saved voice both show recordSeconds, so a 7 second take shows 7.
            activity.statusView.setText(activity.getString(R.string.mine_voice_seconds, recordSeconds));
        } else {
            activity.statusView.setText(R.string.voice_hold_to_record);
        }
    }

    public void startRecording() {
        // Playback stops first so the player is not running while recording.
        MediaPlayerManager.getInstance().stop();
        recorder.start(activity);
        refreshState();
    }

    public void stopRecording() {
        // Index 0 of the result is the file path and index 2 is the length in seconds as text.
        String[] result = recorder.stop();
        int seconds = Integer.parseInt(result[2]);
        // A take with no path or under three seconds is dropped with a toast, and any earlier
        // pending recording stays. For example, 2 seconds is rejected and 3 is kept.
        if (result[0] == null || seconds < MIN_SECONDS) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_msg_record_short));
        } else {
            recordPath = result[0];
            recordSeconds = seconds;
        }
        refreshState();
    }

    /** A tap plays the recording, or the saved voice; with neither it says to hold the button. */
    public void onRecordClick() {
        // A local recording is played in preference to the saved voice.
        String voice = recordPath != null ? recordPath : savedUrl;
        if (voice != null) {
            MediaPlayerManager.getInstance().play(voice, null);
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.voice_hold_to_record));
        }
    }

    public void resetRecord() {
        MediaPlayerManager.getInstance().stop();
        // Only the local file is deleted. The saved voice is untouched, so the screen returns to
        // showing it if one exists.
        if (recordPath != null) {
            new File(recordPath).delete();
        }
        recordPath = null;
        refreshState();
    }

    public void submitRecord() {
        if (recordPath == null) {
            return;
        }
        // The file's own name is the upload name. The length sent is recordSeconds as it stands
        // when the upload succeeds.
        UploadManager.getInstance().upload(new File(recordPath).getName(), recordPath, 2, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                save(url, recordSeconds);
            }

            @Override
            public void onFailure(String path) {
                ToastUtils.showToast(activity, activity.getString(R.string.mine_deposit_upload_failed));
            }
        });
    }

    public void deleteRecord() {
        // An empty url with zero seconds asks the server to remove the voice.
        save("", 0);
    }

    /** Saves the voice (an empty address deletes it), then the publishing screen reloads. */
    private void save(final String url, int seconds) {
        HashMap<String, String> params = MemberRequest.params();
        params.put("url", url);
        params.put("timelength", String.valueOf(seconds));
        sendRequest(MemberRequest.post("chatting_voice", params), new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(BaseRsp response, int id) {
                ToastUtils.showToast(activity, response.getMsg());
                if (response.isSucc()) {
                    // On success the RefreshEvent tells listeners to reload and this screen
                    // closes. On failure only the server's message is shown.
                    EventBus.getDefault().post(new RefreshEvent(0));
                    activity.finish();
                }
            }
        });
    }

    public void onPause() {
        // A recording in progress is cancelled and the flag cleared, so returning to the screen
        // does not show the recording state.
        if (activity.recording) {
            activity.recording = false;
            recorder.cancel();
            refreshState();
        }
        MediaPlayerManager.getInstance().stop();
    }
}
