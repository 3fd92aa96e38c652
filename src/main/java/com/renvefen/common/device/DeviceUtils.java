package com.renvefen.common.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device and package facts that the shared library reads.
 */
public class DeviceUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The device id, or "" when it cannot be read. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Null is passed on when the platform reports no id. A missing permission throws and
            // gives "".
            return manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /** The subscriber id, or "" when it cannot be read. */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Null is passed on when there is no SIM. A missing permission throws and gives "".
            return manager.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }
}
