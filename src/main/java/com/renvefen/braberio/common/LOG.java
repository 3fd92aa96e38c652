package com.renvefen.braberio.common;

import android.util.Log;

import com.logging.config.DebugLog;

/**
 * The app's short log calls; like DebugLog they write only while DebugLog.allowLog is set.
 */
public class LOG {

    public static void D(String tag, String msg) {
        DebugLog.d(tag, msg);
    }

    public static void I(String tag, String msg) {
        DebugLog.info(tag, msg);
    }

    /**
     * Checks allowLog itself because it calls android.util.Log directly; valueOf turns a null msg
     * into "null".
     */
    public static void E(String tag, String msg) {
        if (DebugLog.allowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
