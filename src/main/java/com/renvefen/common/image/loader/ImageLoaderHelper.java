package com.renvefen.common.image.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader for the whole app.
 */
public class ImageLoaderHelper {

    /** Caches in memory and on disk, and shows defaultImage while loading and for a missing or failed image. */
    public static void init(Context context, int defaultImage) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The application context keeps the app-wide loader from holding on to an activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        // ImageLoader is one instance for the process. Call this once at startup, before any
        // displayImage, because an uninitialized loader throws.
        ImageLoader.getInstance().init(config);
    }
}
