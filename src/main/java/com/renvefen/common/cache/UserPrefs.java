package com.renvefen.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvefen.common.prefs.ObjectPrefs;
import com.renvefen.common.prefs.PreferenceUtil;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.ToolUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's cached facts in the app's preferences, and the named preference files
 * (such as the search filter) that screens keep.
 */
public class UserPrefs {
    private static final String USER_INFO = "toolUserInfo";
    private static final String IM_URL = "imUrl";
    private static final String CONFIG_ITEMS = "configItems";

    public static void saveUserInfo(ToolUserInfo userInfo) {
        ObjectPrefs.putObject(USER_INFO, userInfo);
    }

    /** The saved user, or null when none is saved. */
    public static ToolUserInfo getUserInfo() {
        return ObjectPrefs.getObject(USER_INFO, ToolUserInfo.class);
    }

    public static String getUserId() {
        ToolUserInfo userInfo = getUserInfo();
        // Null when no user is saved. getPwd and getSex act the same.
        return userInfo == null ? null : userInfo.userId;
    }

    public static String getPwd() {
        ToolUserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.pwd;
    }

    public static String getSex() {
        ToolUserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.sex;
    }

    public static void saveImUrl(String url) {
        PreferenceUtil.putString2(IM_URL, url);
    }

    public static String getImUrl() {
        // Returns "" rather than null when nothing is stored.
        return PreferenceUtil.getString2(IM_URL, "");
    }

    /** Keeps the JSON of the server's config items. */
    public static void saveConfigItems(String json) {
        PreferenceUtil.putString2(CONFIG_ITEMS, json);
    }

    public static String getConfigItems() {
        // Returns "" rather than null when nothing is stored.
        return PreferenceUtil.getString2(CONFIG_ITEMS, "");
    }

    /** The name of the signed-in user's search filter preferences. */
    public static String getSearchUserFilterKey() {
        String userId = getUserId();
        // With no saved user, every caller shares the name "SearchUserFilter".
        return "SearchUserFilter" + (userId == null ? "" : userId);
    }

    public static void putPreference(Context context, String name, String key, String value) {
        // commit writes to disk before returning, so it blocks the calling thread.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The stored value, or "" when there is none. */
    public static String getPreference(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Every key with its stored value, "" where there is none. */
    public static Map<String, String> getPreferences(Context context, String name, List<String> keys) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        for (String key : keys) {
            // A missing key maps to "". Duplicate keys give one entry.
            map.put(key, preferences.getString(key, ""));
        }
        return map;
    }

    /** The keys whose stored value is not blank, with that value. */
    public static Map<String, String> getNonBlankPreferences(Context context, String name, List<String> keys) {
        Map<String, String> map = getPreferences(context, name, keys);
        // The loop walks the key list rather than the map, so removing entries does not disturb
        // the iteration.
        for (String key : keys) {
            if (StringUtil.isBlank(map.get(key))) {
                map.remove(key);
            }
        }
        return map;
    }

    public static void clearPreferences(Context context, String name) {
        // This clears every key in the named file, not just the filter keys.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
