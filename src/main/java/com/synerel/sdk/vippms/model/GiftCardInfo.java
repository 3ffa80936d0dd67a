/*
 * A gift card account whose balance is kept as a string. Whether it can be used follows from that
 * balance and the amount to pay.
 */
package com.synerel.sdk.vippms.model;

import com.synerel.sdk.base.utils.NumberUtils;

import java.io.Serializable;

/**
 * 用户的礼品卡账户：余额、有效期和下单用的类型/优惠id
 */
public class GiftCardInfo implements Serializable {

	/** 余额 */
	public String money;

	public String stopTime;

	public String type;

	public String fid;

	/** 列表中是否选中 */
	public boolean isSelected;

	/** 列表中的显示状态：0 未选，1 选中，2 未选并带标记 */
	public int uiStatus;

	public boolean isGiftCardUsable() {
		return NumberUtils.getDouble(money) > 0;
	}

	public boolean canUse(double consumeMoney) {
		// A balance of "50" with a consume amount of 0 gives false.
		return isGiftCardUsable() && consumeMoney > 0;
	}
}
