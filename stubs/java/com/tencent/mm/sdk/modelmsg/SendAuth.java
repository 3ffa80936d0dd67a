/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls. There is no WeChat client to talk to: the app is never installed, so no
 * share, sign-in or payment goes out.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

	/** Asks the client to sign the user in; the answer would carry a code for the token. */
	public static class Req extends BaseReq {

		public String scope;

		public String state;
	}
}
