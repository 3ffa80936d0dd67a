/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app and the stand-in use: the client's answer to a request.
 */
package com.tencent.mm.sdk.modelbase;

/** The client's answer to a request: errCode tells how it ended. */
public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
