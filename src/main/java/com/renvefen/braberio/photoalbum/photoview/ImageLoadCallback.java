package com.renvefen.braberio.photoalbum.photoview;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread when {@link AlbumImageLoader} has decoded an image for a view; tag holds
 * the image's source path.
 */
public interface ImageLoadCallback {
    /**
     * bitmap is null when decoding failed; tag[0] is the source path, also when cached.
     */
    void onImageLoaded(ImageView view, Bitmap bitmap, Object... tag);
}
