package com.synerel.sdk.base.utils;

import android.widget.Toast;

import com.synerel.sdk.base.BaseApplication;

/**
 * Short toasts on the application context, so any screen or controller can show one.
 */
public class ToastUtils {

	public static void showToast(String text) {
		if (!StringUtils.isEmpty(text)) {
			Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(int resId) {
		showToast(BaseApplication.getAppContext().getString(resId));
	}
}
