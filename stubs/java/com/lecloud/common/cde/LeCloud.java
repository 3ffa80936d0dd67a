/*
 * Stand-in for the LeCloud video SDK (no registry serves it): the SDK's start and stop. No video
 * service runs; the player stand-in (VODPlayCenter) plays nothing.
 */
package com.lecloud.common.cde;

import android.content.Context;

public class LeCloud {

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static void destory() {
		sContext = null;
	}
}
