/*
 * Plays one fixed MP4 file from the app's external files storage on this SurfaceView. The player's
 * life follows the surface: surfaceCreated creates a MediaPlayer if none is held, attaches it to
 * the holder and starts playback, and surfaceDestroyed releases it. The remaining listener methods
 * do little or nothing.
 */
package braberio.renvefen.com.framework.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoPlayView extends SurfaceView implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback{
    private static final String logTag = VideoPlayView.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    public VideoPlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSurfaceHolder();
    }

    private void playVideo() {
        try {
            // The path is the files subdirectory of the app's external files directory plus a
            // fixed name; getExternalFilesDir can return null when storage is unavailable, and
            // that failure is printed like any other.
            String videoPath = getContext().getExternalFilesDir("files").getAbsolutePath() + "/123456789.mp4";
            mediaPlayer.setDataSource(videoPath);
            // prepare is synchronous, so this call blocks until the file is opened and ready to
            // play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initSurfaceHolder() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new player is created each time the surface is created, as the previous one is
        // released when the surface is destroyed. Its listeners and display are set each time.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setDisplay(holder);
        playVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        
    }

    /**
     * Starts the player only when the reported width or height is 0; a clip with known dimensions
     * relies on the start in playVideo.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            if (videoHeight == 0 || videoWidth == 0) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        
    }
}
