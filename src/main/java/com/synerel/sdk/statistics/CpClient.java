package com.synerel.sdk.statistics;

import android.util.Log;

import com.synerel.sdk.statistics.config.CpConfig;

/**
 * The statistics client. No analytics server is kept: each page and event is recorded in the log,
 * with the server time and the application's CpConfig.
 */
public class CpClient {

	private static final String TAG = "CpStatistics";

	/** Starts a statistics session: records the application start with its configuration. */
	public static void start() {
		record("start", CpConfig.app_name, "source=" + CpConfig.app_source + " campain=" + CpConfig.campain_id
				+ " warehouse=" + CpConfig.warehouse + " location=" + CpConfig.location + " user=" + CpConfig.userid
				+ " vipruid=" + CpConfig.vipruid + " lng=" + CpConfig.longitude + " lat=" + CpConfig.latitude);
	}

	static void record(String kind, String name, String data) {
		long serverTime = System.currentTimeMillis() - CpConfig.time_deviation;
		Log.i(TAG, kind + " " + name + (data == null ? "" : " " + data) + " t=" + serverTime);
	}
}
