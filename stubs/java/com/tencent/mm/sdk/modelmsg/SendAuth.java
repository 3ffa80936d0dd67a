/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls. There is no WeChat client: a sign-in is refused unless a test sets the
 * code the client answers with (WXAPIFactory).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	/** Asks the client to sign the user in; the answer carries a code for the token. */
	public static class Req extends BaseReq {

		public String scope;

		public String state;
	}

	/** The client's sign-in answer: on ERR_OK, the code the app's server signs the user in with. */
	public static class Resp extends BaseResp {

		public String code;
	}
}
