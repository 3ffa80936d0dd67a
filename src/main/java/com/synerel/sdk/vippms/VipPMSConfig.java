/*
 * Static PMS switch, false until the application sets it.
 */
package com.synerel.sdk.vippms;

public class VipPMSConfig {

	/** 使用新的可用优惠券接口时，不进入SDK的选券界面 */
	public static boolean useNewUsableCouponAPI = false;
}
