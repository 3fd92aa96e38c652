/*
 * loadImage answers at once from a shared LRU cache keyed by source path. Otherwise it queues a
 * decode on one background thread and posts the result back through a main-thread handler. decode
 * reads the bounds first to pick a power-of-two sample size.
 */
package com.renvefen.braberio.photoalbum.photoview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the device's album images off the main thread, scaled down for a grid cell, and hands
 * them to an {@link ImageLoadCallback} on the main thread. The thumbnail is used when it exists,
 * else the source image.
 */
public class AlbumImageLoader {

    private static final int CELL_SIZE = 256;
    /**
     * One thread decodes the requests one at a time, in the order they were queued.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    /**
     * The default LruCache sizeOf counts entries, so this holds at most 40 bitmaps, shared by
     * every loader instance.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(40);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadImage(final ImageView view, final String thumbPath, final String sourcePath,
                          final ImageLoadCallback callback) {
        Bitmap cached = CACHE.get(sourcePath);
        if (cached != null) {
            callback.onImageLoaded(view, cached, sourcePath);
            return;
        }
        DECODER.execute(new Runnable() {
            public void run() {
                // The thumbnail is used only when its path is given and the file exists; the cache
                // key stays the source path either way.
                String path = thumbPath != null && new File(thumbPath).exists() ? thumbPath : sourcePath;
                final Bitmap bitmap = decode(path);
                if (bitmap != null) {
                    CACHE.put(sourcePath, bitmap);
                }
                // The callback is posted even when decoding failed, and then gets a null bitmap.
                mainHandler.post(new Runnable() {
                    public void run() {
                        callback.onImageLoaded(view, bitmap, sourcePath);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; an unreadable file leaves them negative, so the sample stays 1 and the second
        // decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both sides halved again stay at least 256: for 4000 by 3000 it
        // goes 2, 4, 8 (500 by 375) and stops, since 4000/16 = 250.
        while (options.outWidth / (sample * 2) >= CELL_SIZE && options.outHeight / (sample * 2) >= CELL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
