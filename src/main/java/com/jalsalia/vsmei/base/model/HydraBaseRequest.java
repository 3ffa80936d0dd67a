/*
 * Base request that adds an appid, defaulting to "3", and a detail string.
 */
package com.jalsalia.vsmei.base.model;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class HydraBaseRequest  extends BaseRequest {
    public String appid = "3";
    public String detail;
}
