/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing ends in a
 * WeiboException, unless a test's own call has set the answer the client would give.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app key, redirect address and scope an authorization asks for; nothing here reads them. */
public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
