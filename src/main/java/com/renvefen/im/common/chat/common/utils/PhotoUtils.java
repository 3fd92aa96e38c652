package com.renvefen.im.common.chat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a picture from the gallery; the result comes back to the activity's onActivityResult
 * under REQUEST_ALBUM.
 */
public class PhotoUtils {

    /**
     * Matched against requestCode in onActivityResult, so it must differ from the activity's other
     * request codes.
     */
    public static final int REQUEST_ALBUM = 1001;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** The file path of a picked picture: a file URI's own path, or the gallery's DATA column. */
    public static String getPath(Context context, Uri uri) {
        // A file URI already holds its path, so the content resolver is not asked.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Null when the provider gives no row or no DATA value. The cursor is closed on every
            // path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
