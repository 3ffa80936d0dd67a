/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing ends in a
 * WeiboException, unless a test's own call has set the answer the client would give.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	/** The client's sign-in answer (uid, access_token, expires_in) that a test sets; null: none. */
	public static Bundle answer;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** No Weibo client and no sign-in page here: the listener hears that, or the answer a test set, at once. */
	public void authorize(WeiboAuthListener listener) {
		if (answer != null) {
			listener.onComplete(answer);
			return;
		}
		listener.onWeiboException(new WeiboException("Weibo sign-in is not available"));
	}

	/** The client's answer to an activity result; none ever comes here. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
