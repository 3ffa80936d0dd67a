/*
 * Called once per add screen: either with the saved address or to say the user backed out.
 */
package com.synerel.sdk.address.control;

import com.synerel.sdk.address.model.entity.AddressInfo;

public interface AddAddressCallback {

	void onAddressAdded(AddressInfo addressInfo);

	void onUserCanceled();
}
