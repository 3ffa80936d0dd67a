package com.synerel.sdk.custom;

import android.content.Context;

/**
 * What the login and register screens ask of the application; hands on to the registered
 * SDKSupport.
 */
public class SessionSupport {

	public static void showProgress(Context context) {
		SDKSupport.getSDKSupport().showProgress(context);
	}

	public static void hideProgress(Context context) {
		SDKSupport.getSDKSupport().hideProgress(context);
	}

	public static void showTip(Context context, String tip) {
		SDKSupport.getSDKSupport().showTip(context, tip);
	}

	/** The source (user channel) sent with login and register. */
	public static String getSource() {
		return SDKSupport.getSDKSupport().getSource();
	}
}
