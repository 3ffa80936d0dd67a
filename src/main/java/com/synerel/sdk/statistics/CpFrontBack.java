package com.synerel.sdk.statistics;

import android.app.Activity;

import com.synerel.sdk.statistics.config.CpConfig;

/**
 * Tells when the application goes to the background and comes back: each screen calls wake in
 * onStart and back in onStop.
 */
public class CpFrontBack {

	/** False while the application is in the background. */
	public static boolean isWake = false;
	/** Started screens; 1 in a screen's onResume means it came back from the background. */
	public static int num = 0;

	/** A child screen of a parent (parent != null) is counted through its parent. */
	public static void wake(Activity parent, Activity activity) {
		if (parent != null) {
			return;
		}
		num++;
		if (num == 1 && !isWake) {
			CpEvent.trig(CpConfig.active_backstage_wake);
		}
		isWake = true;
	}

	public static void back(Activity parent, Activity activity) {
		if (parent != null) {
			return;
		}
		if (num > 0) {
			num--;
		}
		if (num == 0 && isWake) {
			isWake = false;
			CpEvent.trig(CpConfig.active_switching_back);
		}
	}
}
