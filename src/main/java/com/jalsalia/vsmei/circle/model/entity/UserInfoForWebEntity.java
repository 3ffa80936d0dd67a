/*
 * Message that passes the user's id and avatar image to the web page, in the type/data shape shown
 * below; the type tag is preset.
 */
package com.jalsalia.vsmei.circle.model.entity;

/**
 * 设置用户信息的数据结构
 * <p>
 * {
 * type:"set_user_info",
 * data:{
 * userid:String,
 * userimg:String
 * }
 * }
 */
public class UserInfoForWebEntity {
    public String type = "set_user_info";

    public UserInfo data;

    public static class UserInfo {
        public String userid;
        public String userimg;
    }
}
