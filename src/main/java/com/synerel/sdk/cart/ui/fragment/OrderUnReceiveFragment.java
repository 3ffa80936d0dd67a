/*
 * Lists orders awaiting receipt by overriding only the adapter type, title and empty text of
 * OrderAllFragment.
 */
package com.synerel.sdk.cart.ui.fragment;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.ISDKAdapterCreator;

/**
 * 待收货订单
 */
public class OrderUnReceiveFragment extends OrderAllFragment {

	@Override
	protected ISDKAdapterCreator.SDKAdapterType provideAdapterType() {
		return ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_ORDER_UN_RECEIVE_LIST;
	}

	@Override
	protected int provideTitleResId() {
		return R.string.order_receive_title;
	}

	@Override
	protected int provideEmptyResId() {
		return R.string.order_unreceive_empty;
	}
}
