/*
 * Broadcast actions for coupons, prefixed with this class's full name, keeping them apart from
 * other action classes'.
 */
package com.synerel.sdk.vippms;

public class CouponActionConstants {
	private static final String PREFIX = CouponActionConstants.class.getName() + ".";

	public static final String COUPON_USE_STATE_CHANGED = PREFIX + "COUPON_USE_STATE_CHANGED";

	public static final String COUPON_LIST_REFRESH = PREFIX + "COUPON_LIST_REFRESH";
}
