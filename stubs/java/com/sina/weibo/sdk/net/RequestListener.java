/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing ends in a
 * WeiboException, unless a test's own call has set the answer the client would give.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Answer of a Weibo OpenAPI call: the response body, or the error. */
public interface RequestListener {

	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
