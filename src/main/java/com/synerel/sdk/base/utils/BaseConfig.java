package com.synerel.sdk.base.utils;

/**
 * Settings the application fills in at start: its name, the servers' domains and the share keys.
 */
public class BaseConfig {

	public static String APP_NAME = "";

	public static String DOMAIN = "";

	public static String SESSION_DOMAIN = "";

	public static String WB_APP_KEY = "";

	public static String WX_APP_ID = "";

	public static String WX_APP_SCRIPT = "";
}
