/*
 * Forwards every call to Universal Image Loader's shared instance in that library's (url, view)
 * argument order. display is the same as displayImage without options.
 */
package braberio.renvefen.com.imageloader.image;

import android.widget.ImageView;

/**
 * Shows a picture from its address in an image view, over Universal Image Loader.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(ImageView view, String url) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    /**
     * options must not be null, because the DisplayImageOptions it wraps is read directly.
     */
    public void displayImage(ImageView view, String url, ImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options.options);
    }

    public void display(ImageView view, String url) {
        displayImage(view, url);
    }
}
