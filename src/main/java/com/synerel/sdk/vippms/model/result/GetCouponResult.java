/*
 * Coupon list answer; data is the list of coupons.
 */
package com.synerel.sdk.vippms.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.vippms.model.CouponItem;

import java.util.List;

public class GetCouponResult extends BaseResult {

	public List<CouponItem> data;
}
