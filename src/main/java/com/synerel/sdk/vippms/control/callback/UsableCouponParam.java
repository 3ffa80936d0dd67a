/*
 * Coupon query parameters taken from a UsablePMSParam; a null source leaves supplierId null.
 */
package com.synerel.sdk.vippms.control.callback;

/**
 * 查询可用优惠券的参数
 */
public class UsableCouponParam {

	public String supplierId;

	public UsableCouponParam(UsablePMSParam pmsParam) {
		if (pmsParam != null) {
			supplierId = pmsParam.supplierId;
		}
	}
}
