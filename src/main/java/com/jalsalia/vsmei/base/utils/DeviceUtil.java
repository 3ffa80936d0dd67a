package com.jalsalia.vsmei.base.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.DeviceUuidFactory;

/**
 * Screen sizes, unit conversions and device facts, read from the application context.
 */
public class DeviceUtil {

	public static DisplayMetrics getDisplayMetrics() {
		return BeautyApplication.getAppContext().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	public static int dip2px(float dpValue) {
		return (int) (dpValue * getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** The status bar's height from the framework's dimen, 0 when it has none. */
	public static int getStatusBarHeight() {
		Context context = BeautyApplication.getAppContext();
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isHigherThanSDK11() {
		return getSDKVersion() >= 11;
	}

	public static String getDeviceManufacturers() {
		return Build.MANUFACTURER;
	}

	/** The same device token that PushRegisterTool registers and MQTTService uses as client id. */
	public static String getDeviceToken() {
		return new DeviceUuidFactory(BeautyApplication.getAppContext()).getDeviceUuid() + "_" + BaseConfig.APP_NAME;
	}
}
