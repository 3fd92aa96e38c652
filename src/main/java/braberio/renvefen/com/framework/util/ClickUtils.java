package braberio.renvefen.com.framework.util;

import android.os.SystemClock;

/**
 * Lets one tap through a second, so a double tap does not run an action twice.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starting one interval back lets the first tap through even at elapsedRealtime 0, since 0 -
     * (-1000) = 1000, which is not below 1000.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Taps that are refused do not restart the interval.
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
