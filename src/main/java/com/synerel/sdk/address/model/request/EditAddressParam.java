/*
 * When the object goes through ParametersUtils, each non-null field becomes a parameter, so fields
 * left null are simply left out of the request.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.BaseRequest;

/**
 * 新增或修改地址；新增时 addressId 为空
 */
public class EditAddressParam extends BaseRequest {

	public String addressId;

	public String consignee;

	public String mobile;

	public String areaId;

	public String address;

	public String transportDay;

	public String idCard;

	/** "1" 设为默认地址 */
	public String isDefault;
}
