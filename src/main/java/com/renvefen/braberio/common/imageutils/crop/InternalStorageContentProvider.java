/*
 * A minimal ContentProvider: every Uri opens the same temp file in the app's files folder. Its
 * type is always image/jpeg, and the table methods do nothing.
 */
package com.renvefen.braberio.common.imageutils.crop;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera the app's private temp photo (CropUtils.TEMP_PHOTO_FILE_NAME in the files
 * folder) when there is no external storage to write it to.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Base Uri for this provider. Android routes a content Uri by its authority, so this one has
     * to match the provider's declared authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.renvefen.braberio.crop/");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri and mode are ignored: whatever the caller asks for, the one temp file is opened
        // read-write and created when missing.
        File file = new File(getContext().getFilesDir(), CropUtils.TEMP_PHOTO_FILE_NAME);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There is no table behind the provider, so queries return null, and insert, delete and
        // update change nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
