package com.synerel.sdk.base.utils;

public class StringUtils {

	/** True for null, "" and a string of blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
