package com.synerel.sdk.custom;

import android.content.Context;

/**
 * What the pay screens ask of the application; hands on to the registered SDKSupport.
 */
public class PaySupport {

	public static void showTip(Context context, String tip) {
		SDKSupport.getSDKSupport().showTip(context, tip);
	}

	public static void showError(Context context, String error) {
		SDKSupport.getSDKSupport().showError(context, error);
	}
}
