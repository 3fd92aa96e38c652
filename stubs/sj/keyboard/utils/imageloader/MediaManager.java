package sj.keyboard.utils.imageloader;

import android.media.MediaPlayer;

/**
 * Stand-in for the XhsEmoticonsKeyboard fork's voice player (the library is not served by a
 * registry): one player, which a new sound stops and reuses.
 */
public class MediaManager {

    private static MediaPlayer player;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        if (player == null) {
            player = new MediaPlayer();
        }
        player.reset();
        player.setOnCompletionListener(onCompletion);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.reset();
        }
    }
}
