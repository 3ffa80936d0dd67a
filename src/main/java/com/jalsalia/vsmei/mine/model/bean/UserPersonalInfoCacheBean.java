/*
 * Singleton cache of the user's profile fields, all starting as empty strings; clear() returns
 * every field to that same empty state.
 */
package com.jalsalia.vsmei.mine.model.bean;

public class UserPersonalInfoCacheBean {

    public String headImgUrl = "";
    public String headImgPath = "";
    public String nickname = "";
    public String birthday = "";
    public String sex = "";
    public String phonenumber = "";

    private static final UserPersonalInfoCacheBean sInstance = new UserPersonalInfoCacheBean();

    public static UserPersonalInfoCacheBean getInstance() {
        return sInstance;
    }

    private UserPersonalInfoCacheBean() {
    }

    /**
     * Resets exactly the six fields to the values they had at construction.
     */
    public void clear() {
        headImgUrl = "";
        headImgPath = "";
        nickname = "";
        birthday = "";
        sex = "";
        phonenumber = "";
    }
}
