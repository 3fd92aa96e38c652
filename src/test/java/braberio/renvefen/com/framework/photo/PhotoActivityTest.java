/*
 * Drives PhotoActivity as a caller would. The test starts it with a PhotoCallback and builds the
 * picker from the intent that start issued. It then answers the picker's album request with a
 * picture served through a registered content URI, and checks what reaches the callback. One test
 * follows the crop and compress path; the other delivers the result after the picker is rebuilt.
 */
package braberio.renvefen.com.framework.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A picture picked from the album comes back cropped to a square and compressed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    @Test
    public void pickedPictureIsCroppedAndCompressedForTheCaller() {
        // Records the order in which the callback's steps fire.
        final List<String> steps = new ArrayList<String>();
        // A one-element array lets the anonymous callback hand back the picked path.
        final String[] picked = new String[1];
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoActivity.start(caller, true, true, false, 0, new PhotoCallback() {
            public void onCaptured(String path) { steps.add("captured"); }
            public void onCropped(String path) { steps.add("cropped"); }
            public void onCompressed(String path) { steps.add("compressed"); }
            public void onPicked(String path) { picked[0] = path; }
            public void onFinished(String fileName, String path) { steps.add("finished"); }
        });
        Intent start = shadowOf(caller).getNextStartedActivity();
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, start).setup().get();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2000 by 1600 PNG, wider than tall, so a square result shows that it was cropped.
        Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // Reading the uri through the content resolver now yields these PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the picker's album request with the uri as a successful pick.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals("[captured, cropped, compressed, finished]", steps.toString());
        Bitmap result = BitmapFactory.decodeFile(picked[0]);
        // From the 2000 by 1600 source, the picked file comes out 1280 by 1280.
        assertEquals(1280, result.getWidth());
        assertEquals(1280, result.getHeight());
    }

    @Test
    public void aPictureChosenWhileTheScreenTurnsStillReachesTheCaller() {
        final String[] captured = new String[1];
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the captured path is kept; the other steps are ignored here.
        PhotoActivity.start(caller, false, true, false, 0, new PhotoCallback() {
            public void onCaptured(String path) { captured[0] = path; }
            public void onCropped(String path) { }
            public void onCompressed(String path) { }
            public void onPicked(String path) { }
            public void onFinished(String fileName, String path) { }
        });
        ActivityController<PhotoActivity> picker = Robolectric.buildActivity(PhotoActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        Intent pick = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/2");
        // 100 zero bytes, not a picture, registered for the uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[100]));

        // The picker is destroyed and rebuilt between its request and the result, as on a screen
        // turn.
        picker.recreate();
        shadowOf(picker.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The captured file is 100 bytes long, the size registered for the uri, so the result
        // reached the caller's callback after the rebuild.
        assertEquals(100, new File(captured[0]).length());
    }
}
