/*
 * Container activity for the unreceived-order detail. provideFragmentType tells
 * SDKContainerActivity to host SDK_OrderUnReceiveDetailFragment.
 */
package com.synerel.sdk.order.ui;

import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.custom.ISDKFragmentCreator;

/**
 * 待收货订单详情
 */
public class OrderUnReceiveDetailActivity extends SDKContainerActivity {

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_OrderUnReceiveDetailFragment;
	}
}
