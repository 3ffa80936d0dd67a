package com.synerel.sdk.custom;

/**
 * Holds the application's adapter creator for the cart's lists, which CartAdapterCreator asks
 * before its own defaults.
 */
public class SDKAdapterFactory {

	private static ISDKAdapterCreator cartCustomAdapterCreator;

	public static ISDKAdapterCreator getCartCustomAdapterCreator() {
		return cartCustomAdapterCreator;
	}

	public static void setCartCustomAdapterCreator(ISDKAdapterCreator creator) {
		cartCustomAdapterCreator = creator;
	}
}
