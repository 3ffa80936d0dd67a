/*
 * A coupon as the server sends it, with amounts as strings and status as a code; its checks
 * compare the status code or the spend threshold.
 */
package com.synerel.sdk.vippms.model;

import com.synerel.sdk.base.utils.NumberUtils;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponItem implements Serializable {

	public static final String STATUS_UNUSED = "0";
	public static final String STATUS_USED = "1";
	public static final String STATUS_EXPIRED = "2";

	public String couponSn;

	public String couponName;

	/** 展示用类型："2" 品类券，"4" 免邮券 */
	public String couponType;

	/** 下单接口用的优惠券类型 */
	public String pmsCouponType;

	/** 面值 */
	public String couponFav;

	public String couponFavDesc;

	/** 使用范围 */
	public String couponField;

	public String couponFieldName;

	/** 满多少元可用 */
	public String useLimit;

	public String beginTime;

	public String endTime;

	public String brandId;

	/** 状态："0" 未使用，"1" 已使用，"2" 已过期 */
	public String status;

	public String statusDesc;

	/** 列表分组标题（仅分组行使用） */
	public String sectionTitle;

	/** 列表中是否展开说明 */
	public boolean isExpand;

	public boolean isUsable() {
		// The constant is compared against status, so a null status counts as not usable.
		return STATUS_UNUSED.equals(status);
	}

	public boolean isUsedStatus() {
		return STATUS_USED.equals(status);
	}

	public boolean isExpiredStatus() {
		return STATUS_EXPIRED.equals(status);
	}

	/**
	 * 消费金额达到使用门槛
	 */
	public boolean reachMinMoney(double money) {
		// The check is inclusive: with useLimit "100", a spend of 100 passes and 99.99 does not.
		return money >= NumberUtils.getDouble(useLimit);
	}
}
