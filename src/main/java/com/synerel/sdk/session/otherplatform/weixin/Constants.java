package com.synerel.sdk.session.otherplatform.weixin;

/**
 * 微信开放平台参数, set by SessionManager from BaseConfig or its config map.
 */
public class Constants {

    public static String APP_ID;

    public static String APP_SECRET;
}
