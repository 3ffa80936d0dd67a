/*
 * Coupon answer in two lists, usable and unUsable, null until set.
 */
package com.synerel.sdk.vippms.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可用优惠券接口的数据：可用和不可用两组
 */
public class CouponListV2Info implements Serializable {

	public List<CouponItem> usable;

	public List<CouponItem> unUsable;
}
