package com.synerel.sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.warehouse.WareHouse;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the SDK asks of the application it runs in: progress and messages, the warehouse and the
 * source the requests carry, and the application's own screens (product detail, home, region
 * choice). CartSupport, PaySupport and SessionSupport hand on to the support registered here; the
 * application registers its own subclass with setSDKSupport at start. Without one, the screen
 * jumps lead to the application's start screen, the only one the SDK knows.
 */
public class SDKSupport {

	private static SDKSupport sdkSupport = new SDKSupport();

	private final Map<Context, Dialog> progressDialogs = new WeakHashMap<Context, Dialog>();

	public static SDKSupport getSDKSupport() {
		return sdkSupport;
	}

	/** Null is ignored, keeping the previous support. */
	public static void setSDKSupport(SDKSupport support) {
		if (support != null) {
			sdkSupport = support;
		}
	}

	/** A progress dialog on the screen until hideProgress; one per screen. */
	public void showProgress(Context context) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		Dialog dialog = progressDialogs.get(context);
		if (dialog == null) {
			ProgressDialog progress = new ProgressDialog(context);
			progress.setMessage("加载中...");
			progress.setCancelable(false);
			dialog = progress;
			progressDialogs.put(context, dialog);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void hideProgress(Context context) {
		Dialog dialog = progressDialogs.remove(context);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showTip(Context context, String tip) {
		ToastUtils.showToast(tip);
	}

	public void showError(Context context, String error) {
		ToastUtils.showToast(error);
	}

	/** The warehouse key the requests carry. */
	public String getWarehouse(Context context) {
		return WareHouse.getWareHouseKey(context);
	}

	/** The source (user channel) the requests carry. */
	public String getSource() {
		return BaseConfig.APP_NAME;
	}

	public void showProductDetail(Context context, String productId) {
		startHome(context);
	}

	public void goHome(Context context) {
		startHome(context);
	}

	/** Lets the user choose the delivery region again. */
	public void goResetCity(Context context) {
		startHome(context);
	}

	private static void startHome(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
