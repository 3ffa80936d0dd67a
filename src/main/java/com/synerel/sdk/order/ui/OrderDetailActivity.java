/*
 * Container activity for the common order detail. provideFragmentType tells SDKContainerActivity
 * to host SDK_OrderDetailFragment.
 */
package com.synerel.sdk.order.ui;

import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.custom.ISDKFragmentCreator;

/**
 * 订单详情
 */
public class OrderDetailActivity extends SDKContainerActivity {

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_OrderDetailFragment;
	}
}
