package com.renvefen.braberio.startup;

import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;

/**
 * The start's last steps: chooses the preferences file of the member who signed in last (or the
 * shared one), which every new-generation screen reads through SharedPreferenceUtils.
 */
public class StartupInitializer {

    public static void init() {
        // Must run before any screen reads preferences through SharedPreferenceUtils. With null,
        // SharedPreferenceUtils chooses the file.
        SharedPreferenceUtils.createSharedPreference(null, ApplicationEx.appContext);
    }
}
