package com.synerel.sdk.base.secure.encode;

/**
 * Base64 of the data the servers send, e.g. a captcha image.
 */
public class Base64 {

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}
