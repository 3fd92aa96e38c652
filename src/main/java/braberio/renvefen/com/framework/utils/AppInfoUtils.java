package braberio.renvefen.com.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package facts, and whether another app is installed.
 */
public class AppInfoUtils {

    /** The app's package (name, version), or null when the system does not know it. */
    public static PackageInfo getAppInfo(Context context) {
        try {
            // Flags 0 fill in only the basic fields, such as the name and the version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the system knows the package is checked. The info it returns is not
            // used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
