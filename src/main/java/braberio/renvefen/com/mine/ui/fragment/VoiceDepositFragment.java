/*
 * Records and uploads a voice deposit message. A non-empty "url" argument marks an existing
 * recording, which gets a play button and, when its "status" has a label, that review label.
 * Holding the record button starts the VoiceRecorder; lifting or cancelling the touch stops it,
 * and the result either triggers a too-short warning or goes to the DepositUploader with
 * "depositId". When the screen pauses, the recorder is cancelled, so a press still in progress
 * does not keep recording.
 */
package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.inbox.voice.VoiceRecorder;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import com.renvefen.braberio.util.ToastUtils;

/**
 * A voice deposit message: held down, the button records (the app's one recorder, as the chat's
 * hold-to-talk does); released, the recording is uploaded as the message (or in place of the one
 * whose id it was given, which can be played and shows its review state).
 */
public class VoiceDepositFragment extends BaseFragment implements View.OnTouchListener {

    private DepositUploader presenter;
    private final VoiceRecorder recorder = new VoiceRecorder();

    public void setPresenter(DepositUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_voice, container, false);
        final String url = getArguments().getString("url");
        int status = getArguments().getInt("status", -1);
        String[] states = getResources().getStringArray(R.array.mine_review_states);
        if (!TextUtils.isEmpty(url)) {
            // Only indices 1 up to length - 1 get a label. With three labels, statuses 1 and 2 are
            // shown, while 0, the default -1 and larger values leave the text as the layout has
            // it.
            if (status > 0 && status < states.length) {
                ((TextView) view.findViewById(R.id.deposit_voice_status_tv)).setText(states[status]);
            }
            View play = view.findViewById(R.id.deposit_voice_play_tv);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter must be set before the play button is tapped.
                    presenter.play(url);
                }
            });
        }
        view.findViewById(R.id.deposit_voice_record_tv).setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true below claims the gesture, so the later UP or CANCEL of the same press
        // also arrives here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
            recorder.start(getActivity());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
            String[] recording = recorder.stop();
            // A null element 0, or an element 2 that parses below 1, counts as too short.
            // Otherwise element 0 and the parsed element 2 are uploaded with the "depositId"
            // argument, which reads as 0 when missing.
            if (recording[0] == null || Integer.parseInt(recording[2]) < 1) {
                ToastUtils.showToast(getActivity(), getString(R.string.mine_msg_record_short));
            } else {
                presenter.uploadMsgVoice(recording[0], Integer.parseInt(recording[2]), getArguments().getLong("depositId"));
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.cancel();
    }
}
