package com.synerel.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-process broadcasts between the SDK's and the app's screens and controllers.
 */
public class LocalBroadcasts {

	public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
		IntentFilter filter = new IntentFilter();
		// A screen that listens to nothing may hand in null.
		if (actions != null) {
			for (String action : actions) {
				filter.addAction(action);
			}
		}
		LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(receiver, filter);
	}

	public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(receiver);
	}

	public static void sendLocalBroadcast(String action) {
		sendLocalBroadcast(new Intent(action));
	}

	public static void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
	}
}
