/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing ends in a
 * WeiboException, unless a test's own call has set the answer the client would give.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	/** values holds uid, access_token and expires_in (seconds). */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
