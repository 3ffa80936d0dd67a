/*
 * Single shared holder for WeChat payment: the order numbers being paid, a status, and signed
 * parameters whose fields match WeixinPayResponse.Content.
 */
package com.synerel.sdk.pay.model.entity;

/**
 * 微信支付参数
 */
public class WeixinPayParamsCacheBean {

	private static WeixinPayParamsCacheBean sInstance = new WeixinPayParamsCacheBean();

	private WeixinPayParamsCacheBean() {
	}

	public static WeixinPayParamsCacheBean getInstance() {
		return sInstance;
	}

	/** PayFlow.enterWeiXinPay 在打开微信支付页前存入的订单号 */
	public String orders;

	/** "-1" 表示获取参数失败 */
	public String status;

	public String appid;
	public String noncestr;
	public String packageValue;
	public String partnerid;
	public String prepayid;
	public String timestamp;
	public String sign;
}
