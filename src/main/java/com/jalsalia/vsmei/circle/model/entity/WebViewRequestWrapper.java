/*
 * Carries a call from the web page to the app: the requested function url, its parameters, a login
 * flag that is false by default, and a time value.
 */
package com.jalsalia.vsmei.circle.model.entity;

import java.util.Map;

/**
 * app与H5交互消息包装类，别人给app发消息。
 */
public class WebViewRequestWrapper {
    //H 5调用功能
    public String url;
    //需要提供的参数
    public Map<String, String> paramsMap;
    public boolean isNeedLogin = false;
    public String time;
}
