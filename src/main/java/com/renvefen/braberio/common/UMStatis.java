package com.renvefen.braberio.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts, through Umeng, how each place that offers the VIP page ends: the event is the place's
 * number, the value how it ended.
 */
public class UMStatis {

    public static class UMStatisticsValues {
        public static final String SUCC = "succ";
        public static final String LOSE = "lose";
        public static final String SINGLE = "single";
    }

    public static void UMStatistics(int type, String value, Context context) {
        // The place number becomes the event id as text, so 7 gives "7"; the value is one of
        // UMStatisticsValues.
        MobclickAgent.onEvent(context, String.valueOf(type), value);
    }
}
