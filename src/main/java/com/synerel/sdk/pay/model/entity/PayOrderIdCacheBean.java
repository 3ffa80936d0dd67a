/*
 * Eagerly created singleton that holds the current order number in a public field for other
 * payment code to set and read.
 */
package com.synerel.sdk.pay.model.entity;

/**
 * 支付相关数据:订单号
 * 
 */
public class PayOrderIdCacheBean {

	private static PayOrderIdCacheBean sInstance = new PayOrderIdCacheBean();

	public static PayOrderIdCacheBean getInstance() {
		return sInstance;
	}

	private PayOrderIdCacheBean() {

	}

	/** 订单号 */
	public String orderSn;

}
