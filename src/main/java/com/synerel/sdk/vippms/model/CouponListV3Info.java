/*
 * Same two-list split as CouponListV2Info, under the usableCouponList and unusableCouponList
 * names.
 */
package com.synerel.sdk.vippms.model;

import java.io.Serializable;
import java.util.List;

/**
 * 保税优惠券接口的数据：可用和不可用两组
 */
public class CouponListV3Info implements Serializable {

	public List<CouponItem> usableCouponList;

	public List<CouponItem> unusableCouponList;
}
