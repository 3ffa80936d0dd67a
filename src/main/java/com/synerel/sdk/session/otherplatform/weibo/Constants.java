package com.synerel.sdk.session.otherplatform.weibo;

/**
 * 微博开放平台参数. APP_KEY is set by SessionManager from BaseConfig or its config map.
 */
public class Constants {

    public static String APP_KEY;

    /** 授权回调页 */
    public static final String REDIRECT_URL = "http://m.shop.example";

    /** 授权范围 */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
            + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
}
