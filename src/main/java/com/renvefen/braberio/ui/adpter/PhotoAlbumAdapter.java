/*
 * Lists local image buckets; each cell shows the bucket's first image as a cover and its name with
 * the image count. Covers load through one AlbumImageLoader shared by all cells. Its callback is
 * imageLoadListener, a TagCheckingImageCallback built around this adapter.
 */
package com.renvefen.braberio.ui.adpter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.ImageBucket;
import com.renvefen.braberio.photoalbum.photoview.AlbumImageLoader;
import com.renvefen.braberio.photoalbum.photoview.ImageLoadCallback;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
    private List<ImageBucket> buckets;
    private Activity activity;
    AlbumImageLoader imageLoader;

    public PhotoAlbumAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        imageLoader = new AlbumImageLoader();
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            holder = new AlbumViewHolder(this);
            convertView = View.inflate(this.activity,
                    R.layout.album_gridview_itmes, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.album_isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.album_name);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        ImageBucket buckets = this.buckets.get(position);

        // The label joins name and count, so a bucket named Camera with 12 images shows
        // Camera(12).
        holder.nameView.setText(buckets.bucketName + "(" + buckets.count + ")");
        // The selection mark is always hidden in this list.
        holder.selectedView.setVisibility(View.GONE);
        // the first image of the bucket is shown as its cover
        if (buckets.imageList != null && buckets.imageList.size() > 0) {

            String thumbPath = buckets.imageList.get(0).thumbnailPath;
            String sourcePath = buckets.imageList.get(0).imagePath;

            // The tag is set to the source path before the load starts, so the view records the
            // image it was last bound to even when a recycled cell is reused.
            holder.imageView.setTag(sourcePath);
            imageLoader.loadImage( holder.imageView, thumbPath, sourcePath, imageLoadListener);
        } else {
            // A null or empty image list clears the bitmap, so a recycled cell does not keep
            // another bucket's cover.
            holder.imageView.setImageBitmap(null);
        }

        return convertView;
    }

    /**
     * Initialised at its declaration, which runs before the constructor body, so it exists before
     * any getView call.
     */
    ImageLoadCallback imageLoadListener = new TagCheckingImageCallback(this);
}
