/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls: what the app's WeChat entry activities hear from IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	/** A request from the client; the stand-in sends none. */
	void onReq(BaseReq req);

	/** The client's answer to the app's request. */
	void onResp(BaseResp resp);
}
