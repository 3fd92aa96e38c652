package braberio.renvefen.com.framework.media;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * The player of voice messages: plays one file or address at a time and tells its listener when
 * a voice starts, ends or is stopped.
 */
public class MediaPlayerManager {

    public interface PlaybackListener {
        void onPlayStarted(int duration, String path);

        void onPlayCompleted(int duration, String path);

        void onPlayPaused(int duration, String path);
    }

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    private MediaPlayer player;
    private String path;
    private PlaybackListener listener;

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Stops what plays and plays path (a file or an address); listener may be null. */
    public void play(final String path, PlaybackListener listener) {
        // Stopping first tells the earlier listener onPlayPaused before the new path and listener
        // replace it.
        stop();
        this.path = path;
        this.listener = listener;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before preparing, so a stop during the asynchronous prepare releases this player.
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Reads the current field, which release clears, not the listener passed to
                    // play.
                    if (MediaPlayerManager.this.listener != null) {
                        MediaPlayerManager.this.listener.onPlayStarted(mp.getDuration(), path);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Listener and duration are taken first because release clears the listener
                    // and frees the player.
                    PlaybackListener done = MediaPlayerManager.this.listener;
                    int duration = mp.getDuration();
                    release();
                    if (done != null) {
                        done.onPlayCompleted(duration, path);
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad path or address ends here: the player is released and no listener is called.
            Log.d("MediaPlayerManager", "cannot play " + path + ": " + e);
            release();
        }
    }

    /** Stops the voice that plays, if any; its listener hears onPlayPaused. */
    public void stop() {
        if (player != null) {
            PlaybackListener stopped = listener;
            // Stays 0 when the player was not yet prepared.
            int position = 0;
            try {
                position = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                // not prepared yet: nothing played
            }
            String stoppedPath = path;
            // Released before the callback, so a play started from inside onPlayPaused begins on a
            // clean state.
            release();
            if (stopped != null) {
                stopped.onPlayPaused(position, stoppedPath);
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        listener = null;
    }
}
