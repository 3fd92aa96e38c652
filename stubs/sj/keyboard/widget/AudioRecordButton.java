package sj.keyboard.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Stand-in for the XhsEmoticonsKeyboard fork's record button (the library is not served by a
 * registry): records while pressed and, on release, hands the listener the seconds, the file's
 * path, its size in bytes and the whole seconds.
 */
public class AudioRecordButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath, String fileSize, String duration);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long start;

    public AudioRecordButton(Context context) {
        super(context);
        setText("Hold to talk");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            try {
                recorder.prepare();
                recorder.start();
                start = System.currentTimeMillis();
            } catch (Exception e) {
                recorder.release();
                recorder = null;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            float seconds = (System.currentTimeMillis() - start) / 1000f;
            if (listener != null) {
                listener.onFinished(seconds, file.getAbsolutePath(), String.valueOf(file.length()), String.valueOf((int) seconds));
            }
        }
        return true;
    }
}
