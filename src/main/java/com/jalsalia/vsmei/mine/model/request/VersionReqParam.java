/*
 * Version check request; device is android and version defaults to 1.0.0.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/** 版本请求参数
 *
 */
public class VersionReqParam extends BaseRequest {
    public String device = "android";
    public String version = "1.0.0";
}
