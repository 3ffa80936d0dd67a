package com.synerel.sdk.base.utils;

import com.synerel.sdk.base.secure.encode.MD5;

/**
 * MD5 of passwords and signatures, as lower-case hex.
 */
public class Md5Util {

	public static String makeMD5(String s) {
		return MD5.digest2Str(s);
	}
}
