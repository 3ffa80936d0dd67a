/*
 * Holds the chosen discount's type and the fields that orders pass on. Type None means nothing is
 * chosen. copyOf and clear cover every field.
 */
package com.synerel.sdk.vippms.control.callback;

import com.synerel.sdk.vippms.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前选用的优惠（优惠券或礼品卡），下单、购物车和结算接口据此传优惠参数
 */
public class SelectPMSInfo {

	private VipPMSType type = VipPMSType.None;

	public String couponType;

	public int couponField;

	public String couponFieldName;

	public int useLimit;

	public String couponTypeForShow;

	public String favourableId;

	public String brandCoupon;

	public List<CouponItem> selectedCoupon;

	public VipPMSType getType() {
		return type;
	}

	public void setType(VipPMSType type) {
		// Null is stored as None, so type is never null and isValid can compare by identity.
		this.type = type == null ? VipPMSType.None : type;
	}

	/**
	 * 已选了优惠券或礼品卡
	 */
	public boolean isValid() {
		return type != VipPMSType.None;
	}

	public SelectPMSInfo copyOf() {
		SelectPMSInfo info = new SelectPMSInfo();
		info.type = type;
		info.couponType = couponType;
		info.couponField = couponField;
		info.couponFieldName = couponFieldName;
		info.useLimit = useLimit;
		info.couponTypeForShow = couponTypeForShow;
		info.favourableId = favourableId;
		info.brandCoupon = brandCoupon;
		// A new list holding the same CouponItem objects, so adding or removing coupons in the
		// copy leaves this one alone.
		info.selectedCoupon = selectedCoupon == null ? null : new ArrayList<CouponItem>(selectedCoupon);
		return info;
	}

	/**
	 * Resets every field to the value a new instance starts with.
	 */
	public void clear() {
		type = VipPMSType.None;
		couponType = null;
		couponField = 0;
		couponFieldName = null;
		useLimit = 0;
		couponTypeForShow = null;
		favourableId = null;
		brandCoupon = null;
		selectedCoupon = null;
	}
}
