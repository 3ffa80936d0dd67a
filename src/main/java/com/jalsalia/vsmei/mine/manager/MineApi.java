/*
 * Each method returns APIConfig.API_ROOT joined with a fixed, versioned path, used for reading and
 * editing profile data, the avatar and the nickname.
 */
package com.jalsalia.vsmei.mine.manager;

import com.jalsalia.vsmei.base.constants.APIConfig;

/**
 * Holds only static URL builders and keeps no state.
 */
public class MineApi {

    /**
     * 获取我的页面个人信息
     */
    public static String getPersonalInfo() {
        return APIConfig.API_ROOT + "/neptune/user/get_personality_data/v1";
    }

    /**
     * 上传用户头像
     * @return
     */
    public static String uploadUserHeadImg(){
        return APIConfig.API_ROOT + "/neptune/user/upload_user_avatar/v1";
    }

    /**
     * 编辑用户昵称
     * @return
     */
    public static String editUserNickName(){
        return APIConfig.API_ROOT + "/neptune/user/update_personality_nickname/v1";
    }

    /**
     * 获取个人信息
     */
    public static String getUserBaseInfo() {
        return APIConfig.API_ROOT + "/neptune/user/get_user_baseinfo/v1";
    }

    /**
     * 设置用户基本信息
     */
    public static String editUserBaseInfo() {
        return APIConfig.API_ROOT + "/neptune/user/update_user_baseinfo/v1";
    }
}
