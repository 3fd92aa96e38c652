/*
 * Binds one album's ImageItems to grid cells, loading each thumbnail asynchronously and marking
 * selected ones. A tap toggles the item's own isSelected flag and keeps three static records in
 * step: the selected files, their positions in tap order and their count, with the last tapped
 * position beside them. Because these are static, they outlive any one adapter or grid.
 */
package com.renvefen.braberio.ui.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.photoalbum.photoview.AlbumImageLoader;
import com.renvefen.braberio.photoalbum.photoview.ImageLoadCallback;

import braberio.renvefen.com.httpclient.entity.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one album's images. Tapping an image selects it for upload or takes the selection back;
 * the selection is static, shared with AlbumPresenterImpl, which uploads selectedFiles.
 */
public class AlbumImageAdapter extends BaseAdapter {
    public static int selectedCount = 0;
    public static List<File> selectedFiles = new ArrayList<File>();
    /** The positions selected, in the order they were tapped. */
    public static List<Integer> selectedIndexList = new ArrayList<Integer>();
    /** The position tapped last. */
    public static int selectionPosition = 0;

    private final Activity activity;
    private List<ImageItem> images;
    private final AlbumImageLoader imageLoader = new AlbumImageLoader();
    /** A recycled cell shows the image only when it still stands for that image. */
    private final ImageLoadCallback shownIfStillTagged = new ImageLoadCallback() {
        public void onImageLoaded(ImageView view, Bitmap bitmap, Object... tag) {
            // Cells are reused while loads are running, so a bitmap is shown only if its tag still
            // equals the view's tag, which getView sets to the image path of the item the cell now
            // shows.
            if (bitmap != null && tag[0].equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }
    };

    public AlbumImageAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    public void setImageList(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.album_gridview_itmes, null);
            // The cell layout also has a name label, which this single-album grid hides once when
            // the cell is made.
            convertView.findViewById(R.id.album_name).setVisibility(View.GONE);
        }
        final ImageItem item = images.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.album_image);
        final ImageView selectedView = (ImageView) convertView.findViewById(R.id.album_isselected);
        // Set on each bind from the item's flag so a reused cell shows this item's state, not the
        // previous one's.
        selectedView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        imageView.setTag(item.imagePath);
        // Clears the old picture so a reused cell does not show another image until this one
        // loads.
        imageView.setImageBitmap(null);
        imageLoader.loadImage(imageView, item.thumbnailPath, item.imagePath, shownIfStillTagged);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectionPosition = position;
                item.isSelected = !item.isSelected;
                File file = new File(item.imagePath);
                if (item.isSelected) {
                    selectedFiles.add(file);
                    selectedIndexList.add(position);
                } else {
                    // File equality compares paths, so a new File for the same path removes the
                    // one added earlier.
                    selectedFiles.remove(file);
                    // Removes the value, not the index: with [4, 7] recorded, untapping position 4
                    // leaves [7], where remove(4) with an int would look for index 4.
                    selectedIndexList.remove(Integer.valueOf(position));
                }
                // The count follows the file list after every tap.
                selectedCount = selectedFiles.size();
                selectedView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        });
        return convertView;
    }
}
