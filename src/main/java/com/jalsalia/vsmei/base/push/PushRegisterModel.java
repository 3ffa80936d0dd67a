/*
 * Plain holder for push registration fields. Its getReqUrl ignores the root URL and returns an
 * empty string.
 */
package com.jalsalia.vsmei.base.push;

/**
 * 注册推送的model
 */
public class PushRegisterModel {

    public String app_name;

    public String status;

    public String user_id;

    /**
     * 设备唯一标识
     */
    public String device_token;

    public String warehouse;

    public String app_version;

    /**
     * 获取请求的url
     * @param rooturl 请求的主url地址
     * @return 空字符串
     */
    public String getReqUrl(String rooturl){
        return "";
    }

}
