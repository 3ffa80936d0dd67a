/*
 * Reads and writes single string values in the statistics' private preferences file.
 */
package com.synerel.sdk.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics' own preferences file.
 */
public class PreferencesUtils {

	private static final String PREFERENCES_NAME = "vips_statistics";

	public static String getStringByKey(Context context, String key) {
		// Null when the key was never written.
		return getPreferences(context).getString(key, null);
	}

	public static void addConfigInfo(Context context, String key, String value) {
		// commit writes before returning, on the calling thread.
		getPreferences(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
