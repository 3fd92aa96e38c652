package braberio.renvefen.com.framework.media;

/**
 * The player of voice messages: what its listeners are told.
 */
public class MediaPlayerManager {

    public interface PlaybackListener {
        void onPlayStarted(int duration, String path);

        void onPlayCompleted(int duration, String path);

        void onPlayPaused(int duration, String path);
    }
}
