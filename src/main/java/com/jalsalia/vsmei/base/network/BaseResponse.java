/*
 * Serializable base for network responses, holding a numeric code (default 0) and a message
 * (default empty).
 */
package com.jalsalia.vsmei.base.network;

import java.io.Serializable;

/**
 * 所有网络请求的响应对象的基础类
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -7521273711733598835L;

    public int code = 0;

    /**
     * 页面提示文字
     */
    public String msg = "";

}
