/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls. There is no WeChat client to talk to: the client counts as not installed
 * unless a test sets it (WXAPIFactory), and no share goes out. An installed client answers a
 * share (as sent), a sign-in or a payment by starting the app's WeChat entry activity, whose
 * handleIntent hands the answer to its handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	void unregisterApp();

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	/** Hands the client's answer that started the entry activity to the handler; false if the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
