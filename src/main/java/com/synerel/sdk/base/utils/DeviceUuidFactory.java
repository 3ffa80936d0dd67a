package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on the first call and kept in the app's preferences, so that it stays the same
 * for this install.
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";

	private static String uuid;

	public DeviceUuidFactory(Context context) {
		synchronized (DeviceUuidFactory.class) {
			if (uuid == null) {
				SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
				uuid = prefs.getString(PREFS_DEVICE_ID, null);
				if (uuid == null) {
					uuid = UUID.randomUUID().toString();
					prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
				}
			}
		}
	}

	public String getDeviceUuid() {
		return uuid;
	}
}
