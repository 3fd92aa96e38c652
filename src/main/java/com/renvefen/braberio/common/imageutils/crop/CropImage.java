/*
 * onCreate decodes the file once into bitmap and shows it. onClick then either crops and saves or
 * answers cancelled, and the activity finishes in both cases.
 */
package com.renvefen.braberio.common.imageutils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.renvefen.braberio.R;

import java.io.File;

/**
 * 裁剪图片: shows the image of "image-path"; Save keeps its largest centred part of the aspect
 * aspectX:aspectY, scaled to outputX x outputY, writes it over image-path and to the output
 * (MediaStore.EXTRA_OUTPUT), and answers RESULT_OK with image-path; Cancel answers
 * RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {

    private String path;
    /**
     * Null when decoding fails, and then Save falls into the cancel branch.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        path = getIntent().getStringExtra("image-path");
        bitmap = BitmapFactory.decodeFile(path);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(bitmap);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, and Save with no decoded bitmap, answers RESULT_CANCELED.
        if (v.getId() == R.id.crop_save && bitmap != null) {
            Bitmap cropped = crop();
            // The crop overwrites the source file, so the caller finds the result at the same
            // image-path it passed in.
            ImageUtils.saveBitmap(new File(path), cropped);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The second copy is written only when the caller passed an output Uri that has a file
            // path.
            if (output != null && output.getPath() != null) {
                ImageUtils.saveBitmap(new File(output.getPath()), cropped);
            }
            setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop() {
        // The floor of 1 keeps the divisions below from dividing by zero when an extra is 0 or
        // negative.
        int aspectX = Math.max(1, getIntent().getIntExtra("aspectX", 1));
        int aspectY = Math.max(1, getIntent().getIntExtra("aspectY", 1));
        int width = bitmap.getWidth();
        // Example: an 800x600 image at 1:1 first gives height 800, which is too tall. So height
        // becomes 600, width becomes 600, and the offsets come out as (100, 0).
        int height = width * aspectY / aspectX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap part = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        int outputX = getIntent().getIntExtra("outputX", 0);
        int outputY = getIntent().getIntExtra("outputY", 0);
        // Scales only when both outputX and outputY are positive. Otherwise the centred crop is
        // returned at its own size.
        return outputX > 0 && outputY > 0 ? Bitmap.createScaledBitmap(part, outputX, outputY, true) : part;
    }
}
