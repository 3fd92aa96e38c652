package braberio.renvefen.com.inbox.view;

import braberio.renvefen.com.inbox.voice.VoiceRecorder;

/**
 * Shows the microphone's level of the input bar's recording in its record dialog.
 */
public class VoiceRecordCallback implements VoiceRecorder.RecordCallback {

    private final ChatInputView inputView;

    public VoiceRecordCallback(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onVolume(int level) {
        // A level that arrives while there is no record dialog is dropped.
        if (inputView.recordDialog != null) {
            inputView.recordDialog.setSpeed(level);
        }
    }
}
