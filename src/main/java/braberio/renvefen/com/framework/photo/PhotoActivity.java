/*
 * Sits between the caller and the system picker. start stores the callback and launches this
 * screen. onCreate takes the callback and opens the album or the camera. onActivityResult lands
 * the picture in cameraFile, and deliver writes the cropped and compressed copies beside it.
 * Across a rotation the callback survives through the retained instance and the file path through
 * the saved state.
 */
package braberio.renvefen.com.framework.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture for the caller: from the album, or from the camera, then (when asked) cropped to
 * a square, then compressed to a JPEG of at most 1280 pixels a side. It tells each step to the
 * caller's PhotoCallback and closes; a cancelled pick tells nothing.
 */
public class PhotoActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1280;
    /**
     * Hands the callback from start to the next onCreate, since an Intent cannot carry it;
     * onCreate clears it after taking it.
     */
    private static PhotoCallback pendingCallback;
    private PhotoCallback callback;
    private boolean crop;
    /**
     * The camera writes here and an album pick is copied here; the crop_ and small_ files go in
     * the same folder.
     */
    private File cameraFile;

    /**
     * @param crop      crop the picture to a square
     * @param fromAlbum pick it from the album, else take it with the camera
     * @param video     a video, which this picker does not take (it picks a picture)
     * @param maxLength the longest video in seconds, for a video
     */
    public static void start(Context context, boolean crop, boolean fromAlbum, boolean video, int maxLength, PhotoCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("crop", crop);
        intent.putExtra("fromAlbum", fromAlbum);
        if (!(context instanceof Activity)) {
            // Android requires a new task when the starting context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crop = getIntent().getBooleanExtra("crop", false);
        // On recreation the picker is already open, so it is not launched again. If the process
        // itself was restarted, the retained callback is null and the result is dropped.
        if (savedInstanceState != null) {
            callback = (PhotoCallback) getLastNonConfigurationInstance();
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
            return;
        }
        callback = pendingCallback;
        pendingCallback = null;
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent pick;
        if (getIntent().getBooleanExtra("fromAlbum", true)) {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFile", cameraFile.getPath());
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && callback != null) {
                // An album pick returns a content Uri that is copied into cameraFile; without a
                // Uri, the camera has already written to cameraFile through EXTRA_OUTPUT.
                if (data != null && data.getData() != null) {
                    copy(data.getData(), cameraFile);
                }
                deliver(cameraFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The screen closes on cancel, on a missing callback and after a printed IOException
        // alike.
        finish();
    }

    private void deliver(File taken) throws IOException {
        // onCaptured always hears of the raw file first; if it cannot be decoded, no later
        // callback runs.
        callback.onCaptured(taken.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(taken.getPath());
        if (bitmap == null) {
            return;
        }
        if (crop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // A centred square: 3000x2000 gives side 2000 at offset 500,0, and the compressed copy
            // is then made from this square.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            File cropped = new File(taken.getParent(), "crop_" + taken.getName());
            write(bitmap, cropped);
            callback.onCropped(cropped.getPath());
        }
        // Shrinks so the longer side is at most MAX_SIDE: 2000x2000 gives 0.64 and 1280x1280,
        // while 800x600 gives 1 and is only re-encoded.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File compressed = new File(taken.getParent(), "small_" + taken.getName());
        write(bitmap, compressed);
        callback.onCompressed(compressed.getPath());
        // onCompressed, onPicked and onFinished all get the same small_ file.
        callback.onPicked(compressed.getPath());
        callback.onFinished(compressed.getName(), compressed.getPath());
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // Quality 80; the finally closes the file even if compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
    }
}
