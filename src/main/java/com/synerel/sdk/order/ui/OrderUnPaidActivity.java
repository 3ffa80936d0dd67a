/*
 * Container activity for the unpaid-orders list. provideFragmentType tells SDKContainerActivity to
 * host SDK_OrderUnPaidFragment.
 */
package com.synerel.sdk.order.ui;

import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.custom.ISDKFragmentCreator;

/**
 * 待支付订单
 */
public class OrderUnPaidActivity extends SDKContainerActivity {

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_OrderUnPaidFragment;
	}
}
