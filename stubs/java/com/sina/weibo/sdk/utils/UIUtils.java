/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing ends in a
 * WeiboException, unless a test's own call has set the answer the client would give.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
