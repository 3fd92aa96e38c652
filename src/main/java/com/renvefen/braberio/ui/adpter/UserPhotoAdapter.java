/*
 * Shows a list of AlbumInfo photos as thumbnails that the Universal Image Loader fetches from
 * their small URL, scaling every cell but the selected one down to 80 percent. The selected
 * position starts at 0, so the first photo is full size until setSelectedPosition is called.
 */
package com.renvefen.braberio.ui.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;

import java.util.List;

/**
 * The photo strip of a user page: one thumbnail a photo; the centred (selected) one is shown at
 * full size, the others smaller.
 */
public class UserPhotoAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AlbumInfo> photos;
    private int selectedPosition;

    public UserPhotoAdapter(Activity activity, List<AlbumInfo> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    public void setSelectedPosition(int position) {
        // Only stored: cells change size the next time getView binds them.
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.user_page_photo_item, null);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.user_page_photo);
        // Scale is set on every bind because cells are reused; a reused cell that was selected
        // would otherwise stay at full size.
        float scale = position == selectedPosition ? 1f : 0.8f;
        photo.setScaleX(scale);
        photo.setScaleY(scale);
        ImageLoader.getInstance().displayImage(photos.get(position).photoUrlSmall, photo);
        return convertView;
    }
}
