/*
 * Haitao coupon answer in two lists, usable and unusable, matching CouponListV3Info's field names.
 */
package com.synerel.sdk.vippms.model.entity;

import com.synerel.sdk.vippms.model.CouponItem;

import java.io.Serializable;
import java.util.List;

public class HaitaoCouponList implements Serializable {

	public List<CouponItem> usableCouponList;

	public List<CouponItem> unusableCouponList;
}
