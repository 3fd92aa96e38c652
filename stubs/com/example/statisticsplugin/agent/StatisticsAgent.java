package com.example.statisticsplugin.agent;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the in-house statistics SDK's StatisticsAgent: init, event and update-download
 * reports are accepted and sent nowhere.
 */
public class StatisticsAgent {
    public static void init(Context context, Map<String, String> commonParams) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void reportUpdateDownload(Context context, int newVersionCode, int versionCode,
                                            String versionName) {
    }
}
