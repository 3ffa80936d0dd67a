/*
 * Request parameter base that adds a userSecret field, marked with VipAPISecret, to BaseParam.
 */
package com.jalsalia.vsmei.base.network;

import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.base.utils.VipAPISecret;

/**
 * 请求基本类
 */
public class BaseRequest extends BaseParam {
    @VipAPISecret
    public String userSecret;
}
