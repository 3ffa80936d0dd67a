/*
 * Creates the shared AddressController on first use and returns that same instance on every later
 * call.
 */
package com.synerel.sdk.address;

import com.synerel.sdk.address.control.AddressController;

public class AddressCreator {

	private static AddressController sAddressController;

	public static AddressController getAddressController() {
		if (sAddressController == null) {
			sAddressController = new AddressController();
		}
		return sAddressController;
	}
}
