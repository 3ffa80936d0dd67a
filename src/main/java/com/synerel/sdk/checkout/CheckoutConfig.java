/*
 * Holds two global switches for how the checkout screen presents pay type and address, both off by
 * default.
 */
package com.synerel.sdk.checkout;

public class CheckoutConfig {

	/** 支付方式在单独的界面中选择，结算页只显示选中的一项 */
	public static boolean useSelectModeForPayType = false;

	/** 收货地址在单独的界面中选择，结算页只显示选中的一项 */
	public static boolean useSelectModeForAddress = false;
}
