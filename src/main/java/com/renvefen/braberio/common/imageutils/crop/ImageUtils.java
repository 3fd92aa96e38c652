package com.renvefen.braberio.common.imageutils.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture steps of CropUtils and CropImage: scale a picked image down, write a bitmap to a
 * file, compress a bitmap for upload.
 */
public class ImageUtils {

    /** Compressed images stay under this many bytes (JPEG quality is lowered until they do). */
    private static final int MAX_BYTES = 100 * 1024;

    /** Writes the bitmap to the file as JPEG (quality 90), making its folder when missing. */
    public static void saveBitmap(File file, Bitmap bitmap) {
        // A bare file name has no parent, so no folder is made for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The image of the file scaled to fit within maxWidth x maxHeight; null when it is no image. */
    public static Bitmap createImageThumbnail(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads the bounds first, so the size is known without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image still covers the box; a 4000x3000 image
        // with a 1000x1000 box stops at 2 and decodes to 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Exact fit after the coarse power-of-two step: 2000x1500 scales by 0.5 to 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        // An image that already fits is returned as decoded and never enlarged.
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap as JPEG of falling quality until it is under MAX_BYTES, decoded again. */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 down to a floor of 10, so a large image may still end above
        // MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Decoding the bytes again yields a bitmap that carries the compression loss.
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }
}
