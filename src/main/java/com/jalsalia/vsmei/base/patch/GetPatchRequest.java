package com.jalsalia.vsmei.base.patch;

/**
 * 获取补丁包
 */
public class GetPatchRequest {

    /**
     * 应用版本
     */
    public String app_version;

    /**
     * always phone
     */
    public String device_type = "phone";

    /**
     * 安卓系统版本
     */
    public String sdk_version;

    /**
     * 手机生产厂商
     */
    public String manufacturer;
}
