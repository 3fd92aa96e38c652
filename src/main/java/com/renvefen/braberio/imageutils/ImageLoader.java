/*
 * Wraps the Universal Image Loader singleton in the app's own lazily created singleton. init sets
 * the library up through the application's set-up, and displayImage and clearCache forward to the
 * library's shared instance.
 */
package com.renvefen.braberio.imageutils;

import android.content.Context;
import android.widget.ImageView;

import com.renvefen.app.InstanceUtilApplication;

/**
 * The app's image loader, over Universal Image Loader.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public static void init(Context context) {
        // The library is set up only when it is not already, so a repeated init call does nothing.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            InstanceUtilApplication.initImageLoader(context);
        }
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Empties the memory and the disk cache. */
    public void clearCache() {
        // The memory cache is cleared first, then the disk cache, both on the library's one
        // instance.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }
}
