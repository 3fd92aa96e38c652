/*
 * Caches one album grid cell's image, add-photo line view and audit badge views;
 * PersonAlbumAdapter stores it as the view's tag and reuses it when a view is recycled.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PersonAlbumViewHolder {
    final PersonAlbumAdapter adapter;
    ImageView imageView;
    int position;
    View lineView;
    RelativeLayout stateLayout;
    TextView stateText;

    PersonAlbumViewHolder(PersonAlbumAdapter personAlbumAdapter) {
    super();
    this.adapter = personAlbumAdapter;
}
}
