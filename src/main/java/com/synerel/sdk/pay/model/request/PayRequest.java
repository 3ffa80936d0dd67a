/*
 * Body that PayManager.aliPay and weixinPay POST to the pay URL, on top of the secret params.
 */
package com.synerel.sdk.pay.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

/**
 * 支付：operate "app" 取客户端支付参数，"wap" 打开网页支付
 */
public class PayRequest extends VipBaseSecretParam {

	public String operate;
	/** 订单号，多个以逗号分隔 */
	public String orders;
	public String payType;
	public String bankId;
	public String clientType;
	public String appName;
	public String appVersion;
}
