/*
 * Receives the result of a modify-address flow: the saved address, or a cancellation.
 */
package com.synerel.sdk.address.control;

import com.synerel.sdk.address.model.entity.AddressInfo;

public interface ModifyAddressCallback {

	void onAddressModified(AddressInfo addressInfo);

	void onUserCanceled();
}
