package com.synerel.sdk.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {

	/** Package of the Alipay client. */
	private static final String ALIPAY_CLIENT_PACKAGE = "com.eg.android.AlipayGphone";
	/** Package of the Alipay secure payment service (MSP). */
	private static final String ALIPAY_MSP_PACKAGE = "com.alipay.android.app";

	/** Reads one property of a list item, e.g. its id. */
	public interface IListItemPropertyGetter<T> {
		String getInterestProperty(T t);
	}

	/** True when the Alipay client is installed. */
	public static boolean isExistClient(Context context) {
		return isInstalled(context, ALIPAY_CLIENT_PACKAGE);
	}

	/** True when the Alipay secure payment service is installed. */
	public static boolean isExistMsp(Context context) {
		return isInstalled(context, ALIPAY_MSP_PACKAGE);
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The time (ms) in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd". */
	public static String formatDate(long timeMillis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(timeMillis));
	}

	/** Sets String.format(format, value) as the text, e.g. "¥%s" and "12.00" give "¥12.00". */
	public static void setTextViewText(TextView textView, String format, String value) {
		textView.setText(String.format(format, value));
	}

	/** Hides the soft keyboard that view opened. */
	public static void keyboardOff(Activity activity, View view) {
		if (activity == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** True for null and for an empty string. */
	public static boolean isNull(Object obj) {
		return obj == null || "".equals(obj);
	}

	/** The property of each item, joined with commas, e.g. "a,b,c"; "" for a null or empty list. */
	public static <T> String appendExtraCommaInListItem(List<T> list, IListItemPropertyGetter<T> getter) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (T item : list) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(getter.getInterestProperty(item));
			}
		}
		return sb.toString();
	}
}
