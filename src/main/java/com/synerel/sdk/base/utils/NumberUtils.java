package com.synerel.sdk.base.utils;

/**
 * Numbers from the strings the servers send: an empty or malformed value reads as 0 (or the given
 * default).
 */
public class NumberUtils {

	public static int getInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return (int) getDouble(s);
		}
	}

	public static long getLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return (long) getDouble(s);
		}
	}

	public static float getFloat(String s) {
		return (float) getDouble(s);
	}

	public static double getDouble(String s) {
		return getDouble(s, 0);
	}

	public static double getDouble(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
