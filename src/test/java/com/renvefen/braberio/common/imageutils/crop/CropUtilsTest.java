/*
 * Runs CropUtils' pick-then-crop path with a WebActivity on about:blank as the host screen. A
 * 400x300 bitmap saved to the cache directory serves as the gallery pick. Feeding its URI to
 * onActivityResult with the gallery request code must start CropImage for result. Its save button
 * returns RESULT_OK and an intent, which is fed back with the crop request code. The first test
 * checks the file and bitmap handed to the listener; the second repeats the round twice on one
 * host.
 */
package com.renvefen.braberio.common.imageutils.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Crop a picked image for the avatar: gallery pick, the crop screen, the cropped square. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropUtilsTest {

    /**
     * Set by the listener passed to CropUtils and read by the assertions after the crop result is
     * handled.
     */
    private File selected;
    private Bitmap selectedBitmap;

    @Test
    public void cropAPickedImageForTheAvatar() throws Exception {
        Activity host = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("WEBVIEW_URL", "about:blank")).setup().get();
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        File file = new File(host.getCacheDir(), "picked.jpg");
        ImageUtils.saveBitmap(file, picked);
        ImageView avatar = new ImageView(host);
        CropUtils.OnSelectImage listener = new CropUtils.OnSelectImage() {
            public void onSelected(File f, Bitmap bitmap) {
                selected = f;
                selectedBitmap = bitmap;
            }
        };

        // The test expects 256, 256 to set the output size: the 400x300 pick must end as a 256x256
        // bitmap.
        CropUtils.init(host, avatar, new int[]{1, 1}, 256, 256, true);
        CropUtils.onActivityResult(host, CropUtils.REQUEST_CODE_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)), listener);
        // Robolectric records activities started for result without running them, so the crop
        // screen is built by hand from the recorded intent.
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        CropImage screen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        screen.findViewById(R.id.crop_save).performClick();
        // The save click must set RESULT_OK; its result intent is then passed back to CropUtils as
        // the crop request's answer.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        CropUtils.onActivityResult(host, CropUtils.REQUEST_CODE_CROP_IMAGE, Activity.RESULT_OK,
                shadowOf(screen).getResultIntent(), listener);
        assertEquals(256, selectedBitmap.getWidth());
        assertEquals(256, selectedBitmap.getHeight());
        // The cropped file must be non-empty, not merely named.
        assertTrue(selected.length() > 0);
    }

    @Test
    public void cropASecondPickedImageOnTheSameScreen() throws Exception {
        Activity host = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("WEBVIEW_URL", "about:blank")).setup().get();
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        File file = new File(host.getCacheDir(), "picked.jpg");
        ImageUtils.saveBitmap(file, picked);
        // Only the file is recorded here; this test checks what each round hands to the crop
        // screen.
        CropUtils.OnSelectImage listener = (f, bitmap) -> selected = f;
        CropUtils.init(host, new ImageView(host), new int[]{1, 1}, 256, 256, true);
        for (int pick = 0; pick < 2; pick++) {
            CropUtils.onActivityResult(host, CropUtils.REQUEST_CODE_GALLERY, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)), listener);
            Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
            // The image-path extra must name a non-empty file on both rounds, including after a
            // first crop has run on the same host.
            assertTrue(new File(crop.getStringExtra("image-path")).length() > 0);
            CropImage screen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
            screen.findViewById(R.id.crop_save).performClick();
            CropUtils.onActivityResult(host, CropUtils.REQUEST_CODE_CROP_IMAGE, Activity.RESULT_OK,
                    shadowOf(screen).getResultIntent(), listener);
        }
    }
}
