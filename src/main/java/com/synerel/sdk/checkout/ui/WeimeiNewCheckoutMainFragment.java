/*
 * Customises the new checkout fragment: its own layout, the account label text set after base view
 * setup, a scroll back to the top whenever the selected address changes, and a gift-card total row
 * whose visibility follows the coupon total.
 */
package com.synerel.sdk.checkout.ui;

import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.checkout.model.CheckoutInfo;

public class WeimeiNewCheckoutMainFragment extends NewCheckoutMainFragment {

	@Override
	protected int provideLayoutResId() {
		return R.layout.weimei_sdk_fragment_checkout_main;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		TextView label = (TextView) rootView.findViewById(R.id.cart_main_info_account_label);
		label.setText("支付");
	}

	@Override
	protected void setSelectedAddressInfoWhenChanged(AddressInfo item) {
		super.setSelectedAddressInfoWhenChanged(item);
		mMain_SV.scrollTo(0, 0);
	}

	@Override
	protected void updateMoneyDetailView() {
		super.updateMoneyDetailView();
		CheckoutInfo.AmountTotalInfo amount = mCheckoutInfo != null && mCheckoutInfo.amount != null ? mCheckoutInfo.amount : null;
		if (amount != null) {
			// The test is against the exact string "0", so "0.00" would show the row. With no
			// amount info, visibility stays as the base class left it.
			if (amount.couponTotal != null && !amount.couponTotal.equals("0")) {
				mGiftCard_total_layout.setVisibility(View.VISIBLE);
			} else {
				mGiftCard_total_layout.setVisibility(View.GONE);
			}
		}
	}
}
