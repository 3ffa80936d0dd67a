package com.jalsalia.vsmei.base.network;

/**
 * 获取服务器时间类返回对象
 */
public class ServerTimeResponse extends com.synerel.sdk.api.BaseResponse {

    /**
     * 服务器时间
     */
    public long data;
}
