package com.renvefen.braberio.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of an album bucket cell.
 */
class AlbumViewHolder {
    /**
     * The adapter whose cell these views belong to.
     */
    final PhotoAlbumAdapter adapter;
    ImageView imageView;
    ImageView selectedView;
    TextView nameView;

    AlbumViewHolder(PhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
