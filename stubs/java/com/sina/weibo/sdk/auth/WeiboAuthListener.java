/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing always
 * ends in a WeiboException, so no one signs in and nothing is shared.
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
