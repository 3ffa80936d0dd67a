/*
 * Receives the usable flag, the coupons found and the gift card, or null when there is none.
 */
package com.synerel.sdk.vippms.control.callback;

import com.synerel.sdk.vippms.model.CouponItem;

import java.util.List;

public interface CheckUsablePMSCallback {

	/**
	 * @param giftCard 可用的礼品卡信息，没有时为 null
	 */
	void callback(boolean usable, List<CouponItem> couponItemList, Object giftCard);
}
