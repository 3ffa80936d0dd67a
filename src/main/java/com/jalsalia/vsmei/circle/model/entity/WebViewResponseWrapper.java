/*
 * Reply sent back to the web page, made of a time value and a data string.
 */
package com.jalsalia.vsmei.circle.model.entity;

/**
 * app与H5交互消息包装类，给别人发消息。请求
 */
public class WebViewResponseWrapper {
    public String time;
    public String data;
}
