/*
 * Order data the selection screens read: supplier, goods total and pay total.
 */
package com.synerel.sdk.vippms.control.callback;

/**
 * 选择优惠券/礼品卡时的订单信息
 */
public class UsablePMSParam {

	public String supplierId;

	/** 商品总额 */
	public String goodsTotal;

	/** 付款总额 */
	public String payTotal;
}
