package com.synerel.sdk.statistics;

/**
 * A user action, e.g. a tap, by name (CpConfig.event_prefix + "..."), with optional data.
 */
public class CpEvent {

	public static void trig(String name) {
		CpClient.record("event", name, null);
	}

	/** data: a String (often JSON) or a number. */
	public static void trig(String name, Object data) {
		CpClient.record("event", name, String.valueOf(data));
	}

	public static void trigWithJsonKeyValuePair(String name, String key, String value) {
		trig(name, JsonKeyValuePairToString(key, value));
	}

	/** {"key":"value"} */
	public static String JsonKeyValuePairToString(String key, String value) {
		return "{\"" + key + "\":\"" + value + "\"}";
	}
}
