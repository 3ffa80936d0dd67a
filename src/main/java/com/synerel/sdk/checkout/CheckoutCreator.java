/*
 * Provides lazily created single instances of the checkout controller, flow and manager. It also
 * builds the checkout address list adapter through the shared adapter factory.
 */
package com.synerel.sdk.checkout;

import android.content.Context;

import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.checkout.control.CheckoutController;
import com.synerel.sdk.checkout.control.CheckoutFlow;
import com.synerel.sdk.checkout.control.CheckoutManager;
import com.synerel.sdk.checkout.ui.CheckoutAddressListAdapter;
import com.synerel.sdk.custom.ISDKAdapterCreator;

public class CheckoutCreator {

	private static CheckoutController sCheckoutController;

	private static CheckoutFlow sCheckoutFlow;

	private static CheckoutManager sCheckoutManager;

	public static CheckoutController getCheckoutController() {
		// The first call creates the instance and later calls return the same one, so any state in
		// it is shared by all callers.
		if (sCheckoutController == null) {
			sCheckoutController = new CheckoutController();
		}
		return sCheckoutController;
	}

	public static CheckoutFlow getCheckoutFlow() {
		if (sCheckoutFlow == null) {
			sCheckoutFlow = new CheckoutFlow();
		}
		return sCheckoutFlow;
	}

	public static CheckoutManager getCheckoutManager() {
		if (sCheckoutManager == null) {
			sCheckoutManager = new CheckoutManager();
		}
		return sCheckoutManager;
	}

	public static CheckoutAddressListAdapter getCheckoutAddressListAdapter(Context context) {
		// Unlike the getters above, this builds a new adapter on every call.
		return CartAdapterCreator.getInstance().createAdapter(context,
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_CHECKOUT_ADDRESS_LIST);
	}
}
