package com.jalsalia.vsmei.base.utils;

import android.util.Log;

import com.jalsalia.vsmei.base.constants.WeimeiConfig;

/**
 * Debug log, written only while WeimeiConfig.isDebug is set.
 */
public class LogUtils {

	public static void debug(String tag, String msg) {
		if (WeimeiConfig.isDebug && msg != null) {
			Log.d(tag, msg);
		}
	}
}
