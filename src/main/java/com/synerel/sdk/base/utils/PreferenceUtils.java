/*
 * Reads and writes single int and String values in a private SharedPreferences file picked by
 * name. Each call opens the file again through preferences, so a value read back must use the same
 * file name and key it was saved under.
 */
package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named private preferences file.
 */
public class PreferenceUtils {

	public static int getValue(Context context, String file, String key, int def) {
		return preferences(context, file).getInt(key, def);
	}

	public static String getValue(Context context, String file, String key, String def) {
		return preferences(context, file).getString(key, def);
	}

	public static void saveValue(Context context, String file, String key, int value) {
		// commit() writes to storage synchronously before this method returns.
		preferences(context, file).edit().putInt(key, value).commit();
	}

	public static void saveValue(Context context, String file, String key, String value) {
		preferences(context, file).edit().putString(key, value).commit();
	}

	private static SharedPreferences preferences(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}
}
