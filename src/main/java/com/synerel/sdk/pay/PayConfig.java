/*
 * Mutable, process-wide settings for the pay SDK, assigned by the host app. PayConstants copies
 * several of them when it is first loaded, so they must be set before that.
 */
package com.synerel.sdk.pay;

public class PayConfig {
    public static String APP_NAME;

    public static String APP_VERSION;

    public static String DOMAIN = "";

    public static String SOURCE = "";

    public static String SESSION_DOMAIN = "";

    public static String SESSION_FDS_DOMAIN = "";

    public static String API_KEY = "";

    public static String CLIENT_TYPE = "";

    public static String OPERATE = "app";

    public static String SYSTEM_TYPE = "android";

    public static String PAY_SHARE_KEY = "pay";

    public static String WB_APP_KEY;

    public static String WX_APP_ID;

    public static String WX_APP_DI = "";

    public static String WX_APP_SCRIPT;

    public static int payType4FreeFee = 0;
}
