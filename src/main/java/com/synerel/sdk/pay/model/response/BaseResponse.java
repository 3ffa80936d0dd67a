package com.synerel.sdk.pay.model.response;

import com.synerel.sdk.api.BaseResult;

/**
 * 支付接口响应的基类
 */
public class BaseResponse extends BaseResult {
}
