/*
 * Every call fetches one private SharedPreferences file from the application context. Reads return
 * the given default when a key is missing or was never saved, and each save is committed at once.
 */
package com.jalsalia.vsmei.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsalia.vsmei.base.BeautyApplication;

/**
 * The app's own settings (first-run and guide flags, local favourites, message type ...), kept in
 * one preferences file of the application context.
 */
public class SharePreferencesUtil {

	private static final String PREFERENCES_NAME = "weimei_preferences";

	private static SharedPreferences getPreferences() {
		// The file is looked up on each call rather than cached, and the framework hands back the
		// same instance for the same name.
		return BeautyApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void saveBoolean(String key, boolean value) {
		// commit writes synchronously and blocks the calling thread until the file is written.
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void saveString(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public static void saveInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}
}
