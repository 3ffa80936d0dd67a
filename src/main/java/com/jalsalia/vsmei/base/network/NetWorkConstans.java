package com.jalsalia.vsmei.base.network;

/**
 * 网络的请求常量类
 */
public interface NetWorkConstans {

    /**
     * 主站的网络请求成功码
     */
    public static final int VIPNetworkSuccess = 200;

}
