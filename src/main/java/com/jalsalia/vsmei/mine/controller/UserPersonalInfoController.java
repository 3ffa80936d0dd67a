/*
 * Copies fields from two server responses into a UserPersonalInfoCacheBean in place. Both methods
 * return without change when the response has no data, and the response itself must be non-null.
 */
package com.jalsalia.vsmei.mine.controller;

import android.text.TextUtils;

import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.model.response.UserBaseInfoResponse;
import com.jalsalia.vsmei.mine.model.response.UserPersonalInfoResponse;

public class UserPersonalInfoController {

    public static void parseUserPersonalInfo(UserPersonalInfoResponse response,
            UserPersonalInfoCacheBean bean) {
        if (response.data == null) {
            return;
        }
        // The avatar URL and nickname overwrite the cached values only when they are present and
        // non-empty, so a missing field keeps the old value.
        if (response.data.avatar != null
                && !TextUtils.isEmpty(response.data.avatar.imageUrl)) {
            bean.headImgUrl = response.data.avatar.imageUrl;
        }
        
        UserPersonalInfoResponse.NickName nickname = response.data.nickName;
        if (nickname != null && !TextUtils.isEmpty(nickname.nickname)) {
            bean.nickname = nickname.nickname;
        }
    }
    
    public static void parseUserBaseInfo(UserBaseInfoResponse response,
            UserPersonalInfoCacheBean bean) {
        if (response.data == null) {
            return;
        }
        // Birthday and mobile are copied as they are, even when null, unlike the guarded fields
        // above.
        bean.birthday = response.data.birthday;
        bean.phonenumber = response.data.mobile;
        String gender = response.data.gender;
        // Only the exact string FEMALE maps to 女; null, lowercase or any other value is stored as
        // 男.
        if ("FEMALE".equals(gender)) {
            bean.sex = "女";
        } else {
            bean.sex = "男";
        }
    }
}
