/*
 * Receives the usable flag together with the list of coupons found.
 */
package com.synerel.sdk.vippms.control.callback;

import com.synerel.sdk.vippms.model.CouponItem;

import java.util.List;

public interface CheckUsableCouponCallback {

	void callback(boolean usable, List<CouponItem> couponItemList);
}
