package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Stand-in for the EasyPermissions library (not served by a registry): the members the recording
 * screens call, over Android's runtime permission API.
 */
public class EasyPermissions {

    /** What a screen that asks for permissions hears back. */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the user for the permissions; the rationale is the reason the screen gives for them. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        // The rationale is never shown; EasyPermissions shows it first when Android says it
        // should.
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
