/*
 * Flags for which pay methods the current order allows. Each flag is false until set.
 */
package com.synerel.sdk.pay.model.entity;

/**
 * 当前订单支持的支付方式
 */
public class PayTypeSupportModel {

	public boolean isAliPayEnable;

	public boolean isWeiXinEnable;

	public boolean isCardEnable;

	/** 货到付款 */
	public boolean isCODEnable;

	/** 货到付款：POS机刷卡 */
	public boolean isCODPosEnable;

	/** 货到付款：现金 */
	public boolean isCODCashEnable;
}
