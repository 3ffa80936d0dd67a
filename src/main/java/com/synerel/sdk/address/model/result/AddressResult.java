/*
 * A single-address answer. On code 200, onSuccess receives only data, the AddressInfo.
 */
package com.synerel.sdk.address.model.result;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.BaseResult;

public class AddressResult extends BaseResult {

	public AddressInfo data;
}
