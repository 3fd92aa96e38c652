package braberio.renvefen.com.inbox.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records a voice message from the microphone into a file of the app's cache (AAC in an MPEG-4
 * file, encoded as it records) and tells its callback the microphone's level, 0 to 8, ten times a
 * second while it records.
 */
public class VoiceRecorder {

    public interface RecordCallback {
        void onVolume(int level);
    }

    /**
     * This handler uses the main looper, so the level callback runs on the UI thread and may touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                if (callback != null) {
                    // getMaxAmplitude gives a peak from 0 to 32767, which is scaled to 0 to 8; for
                    // example, 16384 * 8 / 32767 = 4. Multiplying before dividing keeps the
                    // integer division from rounding every value below full scale to 0.
                    callback.onVolume(recorder.getMaxAmplitude() * 8 / 32767);
                }
                // Polling goes on only while a recorder is live.
                handler.postDelayed(this, 100);
            }
        }
    };

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        // A recording that is still running is ended and its file deleted before a new one begins.
        cancel();
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, then the encoder, then the output file,
        // all before prepare. Changing this order makes the recorder throw.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            handler.post(levelTask);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Ends the recording: {the encoded file, the recorded file, whole seconds}. The recorder
     * encodes as it records, so both are the one file; "0" seconds when nothing was recorded.
     */
    public String[] stop() {
        if (recorder == null) {
            return new String[]{null, null, "0"};
        }
        // The time is whole seconds, truncated: 2.9 s gives 2. It is measured before release, so
        // the time spent stopping is not counted.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        release();
        return new String[]{file.getAbsolutePath(), file.getAbsolutePath(), String.valueOf(seconds)};
    }

    /** Ends the recording and throws it away. */
    public void cancel() {
        if (recorder != null) {
            release();
            file.delete();
        }
    }

    private void release() {
        // Any pending level poll is dropped before the recorder goes away.
        handler.removeCallbacks(levelTask);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file holds nothing
        }
        recorder.release();
        // Null means no recording; stop, cancel and levelTask all check for it.
        recorder = null;
    }
}
