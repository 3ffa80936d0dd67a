package com.synerel.sdk.statistics.config;

/**
 * What every statistics record carries: the application, its channel, the user and where the user
 * is. The application fills these in at start, before CpClient.start().
 */
public class CpConfig {

	/** Prefix of page names, e.g. "page_xinweimei_"; set by setAppShort. */
	public static String page_prefix = "page_";
	/** Prefix of event names, e.g. "active_xinweimei_"; set by setAppShort. */
	public static String event_prefix = "active_";

	public static String app_name = "";
	public static String app_source = "";
	public static String campain_id = "";
	/** Warehouse area id. */
	public static String location = "";
	public static String longitude = "";
	public static String latitude = "";
	public static String warehouse = "";
	public static String vipruid = "";
	public static String userid = "";
	public static String user_group = "";
	public static String user_class = "";

	/** Event sent when the application comes back from the background. */
	public static String active_backstage_wake = "";
	/** Event sent when the application goes to the background. */
	public static String active_switching_back = "";

	/** Local clock minus the server's, in ms; records carry server time. */
	public static long time_deviation = 0;

	/** Names the application in the page and event prefixes. */
	public static void setAppShort(String appShort) {
		page_prefix = "page_" + appShort + "_";
		event_prefix = "active_" + appShort + "_";
	}
}
