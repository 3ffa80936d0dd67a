/*
 * Public string fields of a checkout request, added to those that VipBaseSecretParam carries; each
 * stays null until a caller sets it.
 */
package com.synerel.sdk.checkout.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class CheckoutInfoParam extends VipBaseSecretParam {

	public String warehouse;

	public String source;

	/** 地址的地区id */
	public String areaId;

	public String couponType;

	public String favourableId;

	public String brandCoupon;
}
