/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It has only the
 * members this app calls. There is no Weibo client or sign-in service here: authorizing always
 * ends in a WeiboException, so no one signs in and nothing is shared.
 */
package com.sina.weibo.sdk.api.share;

/** Outcome of a share through the Weibo client: errCode is one of WBConstants.ErrorCode. */
public class BaseResponse {

	public int errCode;

	public String errMsg;
}
