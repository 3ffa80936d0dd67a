/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls. There is no WeChat client to talk to: it counts as not installed unless
 * a test sets it (WXAPIFactory), and no share goes out; an installed one refuses a sign-in unless
 * a test has set the answer, and always answers a payment unpaid.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
