/*
 * Eagerly created, process-wide holder of Alipay gateway parameters, reached through getInstance,
 * whose public mutable fields other payment code fills and reads.
 */
package com.synerel.sdk.pay.model.entity;

/**
 * 支付宝网关支付参数
 * 
 */
public class AlipayParamsCacheBean {

	private static AlipayParamsCacheBean sInstance = new AlipayParamsCacheBean();

	private AlipayParamsCacheBean() {

	}

	public static AlipayParamsCacheBean getInstance() {
		return sInstance;
	}

	/**
	 * Set by PayFlow.enterAliPay just before AliPayActivity is started.
	 */
	public String orders;

	public String partner;
	public String seller_id;
	public String out_trade_no;
	public String body;
	public String total_fee;
	public String notify_url;
	public String service;
	public String payment_type;
	public String seller;
	public String extern_token;
	public String _input_charset;
	public String subject;
	public String it_b_pay;
	public String show_url;

	public String pay_sn;

	public String sign;
	public String sign_type;

	public String status;
}
