/*
 * A lazily created singleton that needs init with a context before the first getImageBuckets call,
 * because readBuckets queries through it. readBuckets first maps each image id to its thumbnail
 * path, then walks the images newest first, grouping them by bucket id in an insertion-ordered
 * map. As a result, buckets come out in the order of their newest image, and each bucket's list
 * keeps the newest-first order.
 */
package com.renvefen.braberio.photoalbum.photoview;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import braberio.renvefen.com.httpclient.entity.ImageBucket;
import braberio.renvefen.com.httpclient.entity.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's image albums, read from the MediaStore: one bucket a folder, newest images first.
 * The buckets are read once; getImageBuckets(true) reads them again.
 */
public class AlbumManager {

    private static AlbumManager instance;
    private Context context;
    private List<ImageBucket> buckets;

    public static synchronized AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public List<ImageBucket> getImageBuckets(boolean refresh) {
        // Callers get the same list object until a refresh replaces it with a newly read one.
        if (buckets == null || refresh) {
            buckets = readBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> readBuckets() {
        Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
        Map<String, String> thumbnails = readThumbnails();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                ImageBucket bucket = byId.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(2);
                    bucket.imageList = new ArrayList<ImageItem>();
                    byId.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(3);
                // An image with no row in the thumbnail table gets a null thumbnailPath.
                item.thumbnailPath = thumbnails.get(cursor.getString(0));
                bucket.imageList.add(item);
                // count rises by one with each item added, so it matches imageList's size.
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<ImageBucket>(byId.values());
    }

    private Map<String, String> readThumbnails() {
        Map<String, String> thumbnails = new LinkedHashMap<String, String>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // When several thumbnails share an image id, the last one read wins.
                thumbnails.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        return thumbnails;
    }
}
