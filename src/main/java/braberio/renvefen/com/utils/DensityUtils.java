/*
 * Turns dp into pixels by the display's density, and reads the screen's width and height in pixels
 * from the same display metrics.
 */
package braberio.renvefen.com.utils;

import android.content.Context;

/**
 * Sizes of the screen, and dp in pixels.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        // The 0.5 makes the int cast round to nearest rather than truncate: 3 dp at density 1.5
        // gives 4.5 + 0.5, so 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
