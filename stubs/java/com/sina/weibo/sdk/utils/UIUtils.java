/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing always
 * ends in a WeiboException, so no one signs in and nothing is shared.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
