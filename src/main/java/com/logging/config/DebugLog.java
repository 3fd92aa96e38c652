/*
 * Gates logcat output behind the static allowLog flag, which starts false, so nothing is written
 * until it is set. The overloads differ only in log level and in whether the tag defaults to
 * packageName.
 */
package com.logging.config;

import android.util.Log;

/**
 * The app's debug logger: writes to logcat only while allowLog is set, tagged with packageName
 * unless a tag is given.
 */
public class DebugLog {
    public static boolean allowLog = false;
    public static String packageName = "DebugLog";

    public static void log(Object msg) {
        d(packageName, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (allowLog) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(packageName, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        info(packageName, msg);
    }

    public static void info(String tag, String msg) {
        if (allowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (allowLog) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (allowLog) {
            // Always tagged with packageName, since no error overload takes a tag.
            Log.e(packageName, String.valueOf(msg));
        }
    }
}
