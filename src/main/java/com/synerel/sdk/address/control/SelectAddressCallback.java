/*
 * Receives the result of an address picker: the chosen address, or a cancellation.
 */
package com.synerel.sdk.address.control;

import com.synerel.sdk.address.model.entity.AddressInfo;

public interface SelectAddressCallback {

	void onAddressSelected(AddressInfo addressInfo);

	void onUserCanceled();
}
