package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import com.renvefen.braberio.util.ToastUtils;
import sj.keyboard.widget.AudioRecordButton;

/**
 * A voice deposit message: held down, the button records (the chat's hold-to-talk button);
 * released, the recording is uploaded as the message (or in place of the one whose id it was
 * given, which can be played and shows its review state).
 */
public class VoiceDepositFragment extends BaseFragment implements AudioRecordButton.AudioFinishRecorderListener {

    private DepositUploader presenter;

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
            if (status > 0 && status < states.length) {
                ((TextView) view.findViewById(R.id.deposit_voice_status_tv)).setText(states[status]);
            }
            View play = view.findViewById(R.id.deposit_voice_play_tv);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.play(url);
                }
            });
        }
        AudioRecordButton recordButton = new AudioRecordButton(getActivity());
        recordButton.setAudioFinishRecorderListener(this);
        ((FrameLayout) view.findViewById(R.id.deposit_voice_record_fl)).addView(recordButton,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onFinished(float seconds, String filePath, String fileSize, String duration) {
        if (seconds < 1) {
            ToastUtils.showToast(getActivity(), getString(R.string.mine_msg_record_short));
        } else {
            presenter.uploadMsgVoice(filePath, Math.round(seconds), getArguments().getLong("depositId"));
        }
    }
}
