package braberio.renvefen.com.imageloader.image;

import android.content.Context;

/**
 * Sets up the image loader (Universal Image Loader) once, as the program's start does.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager instance = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Must run before any display: Universal Image Loader needs its configuration first.
        com.renvefen.braberio.imageutils.ImageLoader.init(context);
    }
}
