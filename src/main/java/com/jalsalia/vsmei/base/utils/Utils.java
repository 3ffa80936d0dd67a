package com.jalsalia.vsmei.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalsalia.vsmei.base.BeautyApplication;

import java.util.Collection;

/**
 * Small app-wide helpers: empty checks, network state, version and manifest values, text forms.
 */
public class Utils {

	/** True for null, for a String that is empty or only blanks, and for an empty collection. */
	public static boolean isNull(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when the active connection is wifi. */
	public static boolean isWifi() {
		ConnectivityManager manager = (ConnectivityManager) BeautyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** A meta-data value of the application's manifest entry, "" when absent. */
	public static String getManifestMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** An image address as the image host expects it: a scheme-less "//host/..." gets "http:". */
	public static String getImageUrl(String url) {
		if (url != null && url.startsWith("//")) {
			return "http:" + url;
		}
		return url;
	}

	/** A discount as sent by the server ("3.5折", "<b>3.5</b>折"), without markup or blanks. */
	public static String formatAgio(String agio) {
		if (agio == null) {
			return "";
		}
		return agio.replaceAll("<[^>]*>", "").trim();
	}
}
