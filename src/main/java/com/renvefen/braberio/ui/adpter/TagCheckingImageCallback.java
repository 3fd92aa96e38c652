/*
 * Puts a loaded bitmap into the view only when the first tag, cast to String, equals the view's
 * current tag, so a view reused for another image keeps that image; a null view or bitmap is
 * ignored.
 */
package com.renvefen.braberio.ui.adpter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renvefen.braberio.photoalbum.photoview.ImageLoadCallback;

class TagCheckingImageCallback implements ImageLoadCallback {
    final PhotoAlbumAdapter adapter;

    TagCheckingImageCallback(PhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView mView, Bitmap bitmap, Object... tag) {
        if (mView != null && bitmap != null) {
            String tagString = (String) tag[0];
            if (tagString != null && tagString.equals(mView.getTag())) {
                mView.setImageBitmap(bitmap);
            }
        }
    }

}
