package com.renvefen.braberio.imageutils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.renvefen.braberio.ui.widget.UploadPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The older screens' photo picking: a picture from the album, cut to the asked shape, kept in a
 * file and shown in the image view that asked for it.
 */
public class ImageCropHandler {

    public interface CropCallback {
        void onCropped(File file, Bitmap bitmap);
    }

    public static final int REQUEST_ALBUM = 3021;
    public static final int REQUEST_CAMERA = 3022;

    /**
     * Held statically, so only one pick can be pending. A second startCrop before the result
     * replaces the screen, view and shape of the first.
     */
    private static Activity activity;
    private static ImageView target;
    private static int[] aspect;

    /** Remembers the screen, the image view and the width to height shape of the next picture. */
    public static void startCrop(Activity activity, ImageView target, int[] aspect) {
        ImageCropHandler.activity = activity;
        ImageCropHandler.target = target;
        ImageCropHandler.aspect = aspect;
    }

    /** As startCrop; a round picture is rounded by the caller when it is handed back. */
    public static void setCropTarget(Activity activity, ImageView target, int[] aspect, boolean round) {
        startCrop(activity, target, aspect);
    }

    /** Offers the camera and the album. */
    public static void showPicker(View v) {
        new UploadPopupWindow(activity).showPopupWindow(v);
    }

    public static void openAlbum(Activity activity) {
        // Only the screen changes; the target and shape stay those of the last startCrop.
        ImageCropHandler.activity = activity;
        handleClick(null);
    }

    /** Takes a picture; the camera hands back a small bitmap. */
    public static void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** Opens the album. */
    public static void handleClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, CropCallback callback) {
        // A camera result carries its picture in the extras, and an album result carries a content
        // URI. Any other request code, a cancel or an empty intent returns without a callback.
        boolean camera = requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null;
        if (!camera && (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)) {
            return;
        }
        try {
            Bitmap picture;
            if (camera) {
                picture = (Bitmap) data.getExtras().get("data");
            } else {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            }
            // An unreadable picture writes no file and calls nothing back.
            if (picture == null) {
                return;
            }
            // This takes the largest centred area with the asked shape. For a 1000x800 picture and
            // {4,3}: width = min(1000, 1066) = 1000, height = 750, cut from y = 25.
            int width = Math.min(picture.getWidth(), picture.getHeight() * aspect[0] / aspect[1]);
            int height = width * aspect[1] / aspect[0];
            Bitmap bitmap = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            // Each crop gets a new file name in the cache dir; earlier files are left in place.
            File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (target != null) {
                target.setImageBitmap(bitmap);
            }
            // The callback runs only after the file is written; on an IOException neither the view
            // nor the callback is told.
            callback.onCropped(file, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
