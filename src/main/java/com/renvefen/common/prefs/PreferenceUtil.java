/*
 * Wraps int, string and boolean reads and writes on the shared preferences from
 * InstanceUtilApplication. Each method checks for null first. With no preferences, reads return
 * -1, "" or false whatever defvalue is, and writes do nothing.
 */
package com.renvefen.common.prefs;

import com.renvefen.app.InstanceUtilApplication;

/**
 * <p>Title: PreferenceUtil.java</p>
 *
 */
public class PreferenceUtil {

    public static Integer getInt2(String key, int defvalue) {
        if (null == InstanceUtilApplication.getmSPreferences()) {
            // The fallback -1 ignores defvalue.
            return -1;
        }
        return InstanceUtilApplication.getmSPreferences().getInt(key, defvalue);
    }

    public static String getString2(String key, String defvalue) {
        if (null == InstanceUtilApplication.mSPreferences) {
            return "";
        } else {
            return InstanceUtilApplication.getmSPreferences().getString(key, defvalue);
        }
    }

    public static boolean getBoolean2(String key, boolean defvalue) {
        if (null == InstanceUtilApplication.getmSPreferences()) {
            return false;
        }
        return InstanceUtilApplication.getmSPreferences().getBoolean(key, defvalue);
    }

    public static void putInt2(String key, int defvalue) {
        if (null == InstanceUtilApplication.getmSPreferences()) {
            return;
        }
        // commit stores the value before returning, so a read right after sees it.
        InstanceUtilApplication.getmSPreferences().edit().putInt(key, defvalue).commit();
    }

    public static void putString2(String key, String defvalue) {
        if (null == InstanceUtilApplication.getmSPreferences()) {
            return;
        }
        InstanceUtilApplication.getmSPreferences().edit().putString(key, defvalue).commit();
    }

}
