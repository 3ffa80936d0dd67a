/*
 * Stand-in for the LeCloud video SDK (no registry serves it): the offline-download service a
 * player binds to. Nothing is downloaded.
 */
package com.lecloud.download.control;

import android.content.Context;

public class DownloadCenter {

	private static DownloadCenter sInstance;

	private DownloadCenter() {
	}

	public static synchronized DownloadCenter getInstances(Context context) {
		if (sInstance == null) {
			sInstance = new DownloadCenter();
		}
		return sInstance;
	}
}
