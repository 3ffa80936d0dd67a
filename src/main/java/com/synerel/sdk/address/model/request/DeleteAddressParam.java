/*
 * A request whose only own field, addressId, names the address to delete.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.BaseRequest;

public class DeleteAddressParam extends BaseRequest {

	public String addressId;
}
