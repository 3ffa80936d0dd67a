/*
 * Reply of PayManager.weixinPay. Its content carries the signed parameters that
 * WeixinPayParamsCacheBean has matching fields for.
 */
package com.synerel.sdk.pay.model.response;

import java.io.Serializable;

/**
 * 微信支付参数；status "-1" 为出错
 */
public class WeixinPayResponse extends BaseResponse {

	public String status;

	public Content content;

	public static class Content implements Serializable {
		public String appid;
		public String noncestr;
		public String packageValue;
		public String partnerid;
		public String prepayid;
		public String timestamp;
		public String sign;
	}
}
