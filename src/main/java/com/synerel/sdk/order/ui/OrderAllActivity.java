/*
 * Container activity for the all-orders screen. provideFragmentType tells SDKContainerActivity to
 * host SDK_OrderAllFragment.
 */
package com.synerel.sdk.order.ui;

import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.custom.ISDKFragmentCreator;

/**
 * 全部订单
 */
public class OrderAllActivity extends SDKContainerActivity {

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_OrderAllFragment;
	}
}
