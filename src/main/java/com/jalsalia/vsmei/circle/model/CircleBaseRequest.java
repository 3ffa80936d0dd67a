/*
 * Request base for circle calls that adds a fixed appid of "3" and a free-form detail string.
 */
package com.jalsalia.vsmei.circle.model;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class CircleBaseRequest extends BaseRequest {

    public String appid = "3";

    /**
     * 细节内容参数
     */
    public String detail;


}
