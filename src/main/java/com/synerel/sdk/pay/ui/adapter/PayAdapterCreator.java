/*
 * Lazily created singleton that builds the adapter for a requested type. Only the bank list type
 * is handled here; every other type yields null.
 */
package com.synerel.sdk.pay.ui.adapter;

import android.content.Context;

import com.synerel.sdk.custom.ISDKAdapterCreator;

/**
 * 支付界面的列表适配器
 */
public class PayAdapterCreator implements ISDKAdapterCreator {

	private static PayAdapterCreator instance;

	public static PayAdapterCreator getInstance() {
		if (instance == null) {
			instance = new PayAdapterCreator();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T createAdapter(Context context, SDKAdapterType type) {
		Object adapter = null;
		switch (type) {
		case SDK_ADAPTER_TYPE_BANK_LIST:
			adapter = new BankListAdapter(context);
			break;
		default:
			break;
		}
		// Unchecked cast: the caller's target type must match the adapter built, or the caller's
		// assignment throws a ClassCastException.
		return (T) adapter;
	}
}
