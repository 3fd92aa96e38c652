/*
 * A hold runs onLongRecordStart and its release runs onLongRecordEnd, which keeps the file and its
 * length only when the recording is long enough. onRecordClick plays that file, and onSubmitClick
 * uploads it and saves it through send. The seconds field marks a pending recording: a nonzero
 * value enables playback and submit, and it decides whether a server answer may overwrite the
 * status text. A new MediaPlayer is made only while player is null, and stopPlaying releases it
 * before each hold, delete, submit and pause.
 */
package braberio.renvefen.com.mine.presenter;

import android.Manifest;
import android.media.MediaPlayer;
import android.view.View;

import com.renvefen.braberio.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import braberio.renvefen.com.daobase.db.UserVoiceEntity;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.UserVoiceRsp;
import braberio.renvefen.com.inbox.voice.VoiceRecorder;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.RecordingVoiceActivity;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The member's voice introduction: held down, the button records (at least a second, with the
 * inbox's voice recorder); a tap plays
 * what was recorded; submit uploads it and the server keeps it for the member, to review. In the
 * registration's skip flow, skipping (or submitting) goes on to the main screen.
 */
public class RecordingVoicePresenter extends BaseController {

    /**
     * A recording shorter than this many seconds is deleted and not kept.
     */
    private static final int MIN_SECONDS = 1;

    private final RecordingVoiceActivity activity;
    private final VoiceRecorder recorder = new VoiceRecorder();
    /**
     * True only between a started hold and its end; it is kept separately from the activity's own
     * recording flag.
     */
    private boolean recording;
    /**
     * Null whenever nothing plays; onRecordClick uses this to toggle playback.
     */
    private MediaPlayer player;
    private File file;
    /** Seconds of the recording waiting to be submitted; 0 when there is none. */
    private int seconds;

    public RecordingVoicePresenter(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    /** Asks for the microphone when the app does not hold it yet. */
    public void initRecorder() {
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            // The request code is 1; the next hold checks the permission again before recording.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.chat_error_check_pms), 1,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /** The voice introduction the server keeps for the member, with its review state. */
    public void loadRecord() {
        send(null, 0);
    }

    /** Asks for the member's voice introduction, or, with url, keeps that recording as it. */
    private void send(final String url, int timeLength) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a34", UserSession.getInstance().getUserId() + "");
        if (url != null) {
            params.put("url", url);
            params.put("timeLength", timeLength + "");
        }
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(ApiPath.USER_VOICE), 2, params),
                new JsonResponseCallback<UserVoiceRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(UserVoiceRsp response, int id) {
                        UserVoiceEntity voice = response.getBody();
                        if (!response.isSucc() || voice == null || voice.url == null) {
                            return;
                        }
                        // The server's state shows only on the plain query while no recording
                        // waits, so a late answer cannot hide the recorded status.
                        if (url == null && seconds == 0) {
                            activity.recordStatusText.setText(activity.getString(voice.status == 1 ? R.string.state_tv_one : R.string.state_tv));
                        } else if (url != null) {
                            // Clearing seconds after a save keeps the same recording from being
                            // submitted twice.
                            seconds = 0;
                            activity.recordStatusText.setText(activity.getString(R.string.state_tv));
                            ToastUtils.showToast(activity, activity.getString(R.string.voice_sent));
                            // Only recordFrom "1" leaves the screen after a save; otherwise it
                            // stays open with the new status.
                            if ("1".equals(activity.recordFrom)) {
                                onSkipClick();
                            }
                        }
                    }
                });
    }

    public void onLongRecordStart() {
        stopPlaying();
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            // Without the microphone, the hold only asks for it; recording stays false, so the
            // release is ignored.
            initRecorder();
            return;
        }
        recording = true;
        recorder.start(activity);
        // seconds is cleared at the start, so nothing can be played or submitted until this hold
        // ends long enough.
        seconds = 0;
        showRecording(true);
        activity.recordStatusText.setText(activity.getString(R.string.voice_recording));
    }

    public void onLongRecordEnd() {
        if (!recording) {
            return;
        }
        recording = false;
        String[] recorded = recorder.stop();
        showRecording(false);
        // The recorder answers with an array read at 0 for the file path and at 2 for the length
        // in seconds; a length that is not a number makes parseInt throw.
        int length = Integer.parseInt(recorded[2]);
        file = recorded[0] == null ? null : new File(recorded[0]);
        // Too short, no path and an empty file are all rejected. For example, a length of 0
        // deletes the file and shows the too-short text, while 5 keeps it and sets seconds to 5.
        if (length < MIN_SECONDS || file == null || file.length() == 0) {
            if (file != null) {
                file.delete();
            }
            activity.recordStatusText.setText(activity.getString(R.string.mine_msg_record_short));
            return;
        }
        seconds = length;
        activity.recordStatusText.setText(activity.getString(R.string.voice_recorded, seconds));
    }

    /** A tap plays the recording (or stops it playing). */
    public void onRecordClick() {
        if (player != null) {
            stopPlaying();
            return;
        }
        // With no pending recording there is nothing to play.
        if (seconds == 0) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            // prepare runs synchronously, and any failure along the way releases the player so the
            // next tap can try again.
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlaying();
        }
    }

    public void onRestClick() {
        onDeleteClick();
    }

    public void onDeleteClick() {
        stopPlaying();
        if (file != null) {
            file.delete();
        }
        // Setting seconds back to 0 disables play and submit.
        seconds = 0;
        activity.recordStatusText.setText(activity.getString(R.string.voice_hold_to_record));
    }

    public void onSubmitClick() {
        if (seconds == 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.voice_hold_to_record));
            return;
        }
        stopPlaying();
        // The length is copied before the upload, so a new hold, which resets seconds, cannot
        // change what is saved.
        final int length = seconds;
        UploadManager.getInstance().upload(file.getName(), file.getAbsolutePath(), 2, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                send(url, length);
            }

            @Override
            public void onFailure(String path) {
                // On failure only a toast shows; seconds stays, so submit can be tried again.
                ToastUtils.showToast(activity, activity.getString(R.string.upload_err));
            }
        });
    }

    /** The registration goes on without a voice introduction: the main screen. */
    public void onSkipClick() {
        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.HOME, null));
        activity.finish();
    }

    public void onPause() {
        stopPlaying();
        // A hold still running at pause is ended as if released: the activity's flag is cleared
        // and the recording is kept if it is long enough.
        if (recording) {
            activity.recording = false;
            onLongRecordEnd();
        }
    }

    private void showRecording(boolean recording) {
        // INVISIBLE rather than GONE, so the rings keep their space in the layout.
        int visibility = recording ? View.VISIBLE : View.INVISIBLE;
        activity.roundBgZero.setVisibility(visibility);
        activity.roundBgOne.setVisibility(visibility);
        activity.roundBgTwo.setVisibility(visibility);
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
