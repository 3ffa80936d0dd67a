/*
 * A static gateway from the cart, checkout and order code to the application. Each method looks up
 * the current SDKSupport at the moment of the call and passes its arguments on unchanged. So a
 * support registered later through setSDKSupport still takes effect here. No state is kept in this
 * class.
 */
package com.synerel.sdk.custom;

import android.content.Context;

/**
 * What the cart, checkout and order screens ask of the application; hands on to the registered
 * SDKSupport.
 */
public class CartSupport {

	public static String getWarehouse(Context context) {
		// The default support reads this key from WareHouse for the given context; a registered
		// subclass may answer differently.
		return SDKSupport.getSDKSupport().getWarehouse(context);
	}

	public static String getSource() {
		return SDKSupport.getSDKSupport().getSource();
	}

	public static void showProgress(Context context) {
		SDKSupport.getSDKSupport().showProgress(context);
	}

	public static void hideProgress(Context context) {
		SDKSupport.getSDKSupport().hideProgress(context);
	}

	public static void showError(Context context, String error) {
		SDKSupport.getSDKSupport().showError(context, error);
	}

	public static void showTip(Context context, String tip) {
		SDKSupport.getSDKSupport().showTip(context, tip);
	}

	public static void showProductDetail(Context context, String productId) {
		SDKSupport.getSDKSupport().showProductDetail(context, productId);
	}

	public static void goHome(Context context) {
		SDKSupport.getSDKSupport().goHome(context);
	}

	public static void goResetCity(Context context) {
		SDKSupport.getSDKSupport().goResetCity(context);
	}
}
