package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.synerel.sdk.base.BaseApplication;

/**
 * The application's own package facts.
 */
public class AndroidUtils {

	/** versionCode of the application's package, or 0 when it cannot be read. */
	public static int getAppVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	/** versionName of the application's package, or def when it cannot be read or is empty. */
	public static String getAppVersionName(String def) {
		PackageInfo info = getPackageInfo();
		if (info == null || StringUtils.isEmpty(info.versionName)) {
			return def;
		}
		return info.versionName;
	}

	private static PackageInfo getPackageInfo() {
		Context context = BaseApplication.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
