package com.renvefen.braberio.imageutils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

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

    private static Activity activity;
    private static ImageView target;
    private static int[] aspect;

    /** Remembers the screen, the image view and the width to height shape of the next picture. */
    public static void startCrop(Activity activity, ImageView target, int[] aspect) {
        ImageCropHandler.activity = activity;
        ImageCropHandler.target = target;
        ImageCropHandler.aspect = aspect;
    }

    /** Opens the album. */
    public static void handleClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, CropCallback callback) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            Bitmap picture = BitmapFactory.decodeStream(in);
            in.close();
            if (picture == null) {
                return;
            }
            int width = Math.min(picture.getWidth(), picture.getHeight() * aspect[0] / aspect[1]);
            int height = width * aspect[1] / aspect[0];
            Bitmap bitmap = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (target != null) {
                target.setImageBitmap(bitmap);
            }
            callback.onCropped(file, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
