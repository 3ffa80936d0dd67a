/*
 * Lists unpaid orders by swapping in the unpaid adapter type, title and empty text; loading,
 * refresh and clicks come unchanged from OrderAllFragment.
 */
package com.synerel.sdk.cart.ui.fragment;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.ISDKAdapterCreator;

/**
 * 待支付订单
 */
public class OrderUnPaidFragment extends OrderAllFragment {

	@Override
	protected ISDKAdapterCreator.SDKAdapterType provideAdapterType() {
		return ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_ORDER_UNPAID_LIST;
	}

	@Override
	protected int provideTitleResId() {
		return R.string.order_merge_title;
	}

	@Override
	protected int provideEmptyResId() {
		return R.string.order_unpaid_empty;
	}
}
