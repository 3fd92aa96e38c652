/*
 * Stores and reads a single launch counter in the private "statistic" SharedPreferences file.
 */
package com.renvefen.braberio.common;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticSP {
	private static String USER_START_APP_COUNT = "start_app_count";

	public static int getStartAppCount(Context context) {
		SharedPreferences config = context.getSharedPreferences(
				"statistic", 0);
		// Returns 0 when no count has been saved yet.
		return config.getInt(USER_START_APP_COUNT, 0);
	}

	public static void setStartAppCount(int count, Context context) {
		SharedPreferences config = context.getSharedPreferences(
				"statistic", 0);
		SharedPreferences.Editor editor = config.edit();
		editor.putInt(USER_START_APP_COUNT, count);
		// commit writes synchronously; its result is ignored here.
		editor.commit();
	}
}
