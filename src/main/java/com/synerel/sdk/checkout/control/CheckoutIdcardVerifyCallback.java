/*
 * Receives the result of CheckoutFlow's id-card verification: success, or cancel for every other
 * outcome.
 */
package com.synerel.sdk.checkout.control;

public interface CheckoutIdcardVerifyCallback {

	void onSuccess();

	void onCanceled();
}
