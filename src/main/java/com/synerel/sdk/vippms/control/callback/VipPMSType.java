/*
 * Which discount is chosen; None means no choice, as SelectPMSInfo.isValid checks.
 */
package com.synerel.sdk.vippms.control.callback;

public enum VipPMSType {
	None, Coupon, GiftCard
}
