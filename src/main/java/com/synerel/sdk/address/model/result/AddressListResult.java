/*
 * The address list answer. On code 200, AQueryCallbackUtil hands only its data list to onSuccess.
 */
package com.synerel.sdk.address.model.result;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.BaseResult;

import java.util.List;

public class AddressListResult extends BaseResult {

	public List<AddressInfo> data;
}
