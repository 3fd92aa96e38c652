/*
 * Lists the device's image buckets in a RecyclerView, one grid item each, showing a thumbnail and
 * the name followed by the count in parentheses. A tap starts AlbumImageItemActivity with the
 * bucket's image list and the albumType given at construction. The bucket list is held as passed,
 * so the caller's later changes show once the adapter is notified.
 */
package braberio.renvefen.com.mine.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.ui.activity.AlbumImageItemActivity;

import java.io.Serializable;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.ImageBucket;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.mine.R;

/**
 * The device's photo albums, each with its first photo and its name and count. Choosing one lists
 * its photos to pick from (albumType goes along as add_album_type).
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

    private final Activity activity;
    private final List<ImageBucket> buckets;
    private final int albumType;

    public AlbumAdapter(Activity activity, List<ImageBucket> buckets, int albumType) {
        this.activity = activity;
        this.buckets = buckets;
        this.albumType = albumType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the layout root's own layout params are not
        // applied.
        return new Holder(View.inflate(activity, R.layout.album_gridview_itmes, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ImageBucket bucket = buckets.get(position);
        // For example, a bucket named Camera with 42 photos reads Camera(42).
        holder.name.setText(bucket.bucketName + "(" + bucket.count + ")");
        // The selection mark is hidden on every row of this list.
        holder.selected.setVisibility(View.GONE);
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            // The first image's thumbnail is preferred; without one, its full image path is
            // loaded. Both are loaded as file URIs.
            String thumbnail = bucket.imageList.get(0).thumbnailPath;
            ImageLoader.getInstance().displayImage(holder.image,
                    "file://" + (thumbnail != null ? thumbnail : bucket.imageList.get(0).imagePath));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an empty bucket does nothing.
                if (bucket.imageList != null && bucket.imageList.size() > 0) {
                    // The list travels as Serializable, so both the list implementation and its
                    // items must be serializable.
                    activity.startActivity(new Intent(activity, AlbumImageItemActivity.class)
                            .putExtra("imagelist", (Serializable) bucket.imageList)
                            .putExtra("add_album_type", albumType));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView selected;
        final TextView name;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.album_image);
            selected = (ImageView) view.findViewById(R.id.album_isselected);
            name = (TextView) view.findViewById(R.id.album_name);
        }
    }
}
