package braberio.renvefen.com.inbox.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import braberio.renvefen.com.inbox.R;

/**
 * Shown while a voice message is recorded: the microphone's level, and the hint to slide up to
 * cancel, or, once the finger is up there, that letting go cancels.
 */
public class RecordDialog extends Dialog {

    private final MicSpeedView micSpeedView;
    private final TextView hintView;

    public RecordDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_record);
        micSpeedView = (MicSpeedView) findViewById(R.id.record_mic_speed_v);
        hintView = (TextView) findViewById(R.id.record_hint_tv);
    }

    /**
     * True once the finger has slid up to cancel: the hint says letting go cancels, in red. False
     * brings back the slide-up hint in grey.
     */
    public void setCancelling(boolean cancelling) {
        hintView.setText(cancelling ? R.string.record_release_cancel : R.string.record_slide_cancel);
        hintView.setTextColor(cancelling ? Color.RED : Color.DKGRAY);
    }

    /**
     * The level is passed on unchanged. The recorder reports it from 0 to 8.
     */
    public void setSpeed(int level) {
        micSpeedView.setSpeed(level);
    }
}
