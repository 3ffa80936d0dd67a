package com.synerel.sdk.base.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class VSLog {

	private static final String TAG = "VipSDK";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
