/*
 * Keeps a replaceable SdkConfig for the user source and supplies the warehouse key with a fixed
 * fallback.
 */
package com.jalsalia.vsmei.base;

import android.text.TextUtils;

import com.synerel.sdk.warehouse.WareHouse;

public class NewSdkSupport {

	/**
	 * Defaults are used until init is called; init swaps in the whole object.
	 */
	private static SdkConfig sdkConfig = new SdkConfig();

	public static void init(SdkConfig config) {
		sdkConfig = config;
	}

	public static String getWareHouse() {
		String wareHouse = WareHouse.getWareHouseKey(BeautyApplication.getAppContext());
		// A null or empty key falls back to a fixed code.
		if (TextUtils.isEmpty(wareHouse)) {
			wareHouse = "VIP_NH";
		}

		return wareHouse;
	}

	public static String getSource() {
		return sdkConfig.source;
	}

	public static class SdkConfig {

		/**
		 * 用户来源
		 */
		public String source = "weimei_android";

	}
}
