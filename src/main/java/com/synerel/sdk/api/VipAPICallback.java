package com.synerel.sdk.api;

/**
 * Answer of an SDK call: onSuccess gets the unwrapped data of the result, onFailed the status.
 */
public class VipAPICallback {

	public void onSuccess(Object object) {
	}

	public void onFailed(VipAPIStatus status) {
	}
}
