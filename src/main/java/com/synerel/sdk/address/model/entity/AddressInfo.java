/*
 * Holds one delivery address as a serializable value and derives display text from it. Equality
 * and the hash code depend only on addressId. Two copies of an address that differ in other fields
 * therefore count as equal, and an address without an id equals only itself.
 */
package com.synerel.sdk.address.model.entity;

import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.cart.R;

import java.io.Serializable;

/**
 * 收货地址。两个地址的 addressId 相同即为同一地址
 */
public class AddressInfo implements Serializable {

	public String addressId;

	/** 最末一级地区的id */
	public String areaId;

	/** 各级地区名，以"."分隔，如"上海市.上海市.黄浦区" */
	public String areaName;

	public String consignee;

	public String mobile;

	public String telephone;

	/** 详细地址 */
	public String address;

	/** 送货时间类型，取值见 R.array.address_transportday_types */
	public String transportDay;

	/** 身份证号（保税商品收货人需要） */
	public String idCard;

	public boolean isDefault;

	/** 结算页中当前选中的地址 */
	public boolean isCurrent;

	public String getFullAddressName() {
		// Removes the dots between area levels and treats a null part as empty. For example,
		// areaName "A.B.C" with address "D" gives "ABCD".
		String area = areaName == null ? "" : areaName.replace(".", "");
		return area + (address == null ? "" : address);
	}

	public boolean hasIdCard() {
		return !TextUtils.isEmpty(idCard);
	}

	/**
	 * 送货时间的提示文字，没有送货时间类型时为 null
	 */
	public String getTransportDayHintText() {
		if (TextUtils.isEmpty(transportDay)) {
			return null;
		}
		// Reads resources through the context stored by BaseApplication.onCreate, so that must
		// have run first.
		String[] types = BaseApplication.getAppContext().getResources().getStringArray(R.array.address_transportday_types);
		String[] hints = BaseApplication.getAppContext().getResources().getStringArray(R.array.address_transportday_hinttexts);
		// The two arrays pair up by index. The loop stops at the shorter one, and a type with no
		// match falls through to null.
		for (int i = 0; i < types.length && i < hints.length; i++) {
			if (transportDay.equals(types[i])) {
				return hints[i];
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AddressInfo)) {
			return false;
		}
		// An address whose id is null never equals another object, which matches the zero hash
		// below.
		return addressId != null && addressId.equals(((AddressInfo) o).addressId);
	}

	@Override
	public int hashCode() {
		return addressId == null ? 0 : addressId.hashCode();
	}
}
