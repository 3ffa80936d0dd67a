/*
 * Judges coupon rows by the order amount. A row is enabled and labelled usable only when the
 * amount reaches its useLimit, whatever its status.
 */
package com.synerel.sdk.vippms.ui.adapter;

import android.content.Context;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.vippms.model.CouponItem;

/**
 * 本单的优惠券：未达使用门槛的不可选
 */
public class UsableCouponListAdapter extends CouponListAdapter {

	/** 用来比较使用门槛的订单金额 */
	protected double mConsumeMoney;

	public UsableCouponListAdapter(Context context) {
		super(context);
	}

	public void setConsumeMoney(double consumeMoney) {
		mConsumeMoney = consumeMoney;
	}

	@Override
	public boolean isEnabled(int position) {
		return isItemUsable(getItem(position));
	}

	@Override
	protected boolean isItemUsable(CouponItem item) {
		return item.reachMinMoney(mConsumeMoney);
	}

	@Override
	protected String getStatusText(CouponItem item) {
		return mContext.getString(isItemUsable(item) ? R.string.sdk_coupon_section_incart_useable
				: R.string.sdk_coupon_section_incart_useless);
	}
}
