/*
 * Passed to addAddress, which copies the flag into the add screen's arguments; a null param counts
 * as false.
 */
package com.synerel.sdk.address.control;

/**
 * 新增地址：是否要求填写身份证
 */
public class AddAddressParam {

	public boolean needVerifyIdCard;

	public AddAddressParam(boolean needVerifyIdCard) {
		this.needVerifyIdCard = needVerifyIdCard;
	}
}
