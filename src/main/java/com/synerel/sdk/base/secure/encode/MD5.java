/*
 * Computes a 32-character lower-case hex MD5 string: each of the 16 digest bytes is masked to
 * 0–255 and printed as two hex digits. Any checked failure is rethrown unchecked.
 */
package com.synerel.sdk.base.secure.encode;

import java.security.MessageDigest;

public class MD5 {

	/** Lower-case hex MD5 of the UTF-8 bytes of s. */
	public static String digest2Str(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
