/*
 * Album picker screen. It initialises the AlbumManager singleton with the application context,
 * asks it for the image buckets and shows them in a grid through PhotoAlbumAdapter. Tapping a
 * bucket opens AlbumImageItemActivity with that bucket's image list as the "imagelist" extra,
 * which that screen reads back during its own setup. The title-bar hooks configure a full-screen
 * page with only a left title.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.ImageBucket;
import braberio.renvefen.com.httpclient.entity.ImageItem;
import com.renvefen.braberio.photoalbum.photoview.AlbumManager;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.adpter.PhotoAlbumAdapter;

import java.io.Serializable;
import java.util.List;

public class AlbumActivity extends BaseTitleBarActivity implements
        AdapterView.OnItemClickListener {
    private GridView albumGrid;//相册
    private List<ImageBucket> albumBuckets;
    private PhotoAlbumAdapter bucketAdapter;
    private AlbumManager albumManager;
    public static Bitmap previewBitmap;

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.all_album);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    public void initTitleBarData() {
        albumManager = AlbumManager.getInstance();
        albumManager.init(getApplicationContext());
        albumBuckets = albumManager.getImageBuckets(false);

        albumGrid = (GridView) findViewById(R.id.album_gridview);
        // An adapter is set only when at least one bucket exists. With no buckets, the grid has no
        // adapter and shows nothing.
        if (null != albumBuckets && albumBuckets.size() > 0) {
            bucketAdapter = new PhotoAlbumAdapter(this, albumBuckets);
            albumGrid.setAdapter(bucketAdapter);
        }
        // The listener is attached even without an adapter, since clicks can only arrive once
        // items exist.
        albumGrid.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the bucket back from the adapter at the tapped position.
        ImageBucket bucket = (ImageBucket) parent.getItemAtPosition(position);
        List<ImageItem> imageList = bucket.imageList;
        // Empty buckets open nothing. The list is cast to Serializable for the extra, so its
        // concrete list type must be serializable.
        if (null != imageList && imageList.size() > 0) {
            Intent intent = new Intent(AlbumActivity.this, AlbumImageItemActivity.class);
            intent.putExtra("imagelist", (Serializable) imageList);
            startActivity(intent);
        }
    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }


}
