/*
 * A plain holder that its constructor fills in; both fields stay public and can be reassigned
 * afterwards.
 */
package com.synerel.sdk.address.control;

import com.synerel.sdk.address.model.entity.AddressInfo;

/**
 * 修改地址：要修改的地址，以及是否要求填写身份证
 */
public class ModifyAddressParam {

	public AddressInfo addressInfo;

	public boolean needVerifyIdCard;

	public ModifyAddressParam(AddressInfo addressInfo, boolean needVerifyIdCard) {
		this.addressInfo = addressInfo;
		this.needVerifyIdCard = needVerifyIdCard;
	}
}
