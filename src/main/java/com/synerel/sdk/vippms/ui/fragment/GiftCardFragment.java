/*
 * Loads the user's gift card and shows either its balance and end date or the empty text. initView
 * hides both views until the request ends. A failure keeps both hidden and shows an error. isShown
 * decides which view appears, and UsableGiftCardFragment overrides it to check the order's pay
 * total.
 */
package com.synerel.sdk.vippms.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.vippms.GiftCard;
import com.synerel.sdk.vippms.model.GiftCardInfo;

/**
 * 我的礼品卡：余额和有效期，没有可用余额时显示提示
 */
public class GiftCardFragment extends BaseFragment {

	protected View mGiftCard_Layout;

	protected TextView mMoney_TV, mStopTime_TV, mEmpty_TV;

	protected GiftCardInfo mGiftCardInfo;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_pms_giftcard_fragment;
	}

	@Override
	protected boolean hasSDKTitleBar() {
		return false;
	}

	@Override
	protected void initView(View rootView) {
		mGiftCard_Layout = rootView.findViewById(R.id.giftcard_layout);
		mMoney_TV = (TextView) rootView.findViewById(R.id.giftcard_money_tv);
		mStopTime_TV = (TextView) rootView.findViewById(R.id.giftcard_stoptime_tv);
		mEmpty_TV = (TextView) rootView.findViewById(R.id.pms_empty_tv);
		mEmpty_TV.setText(R.string.sdk_cart_giftcard_nogiftcard);
		mGiftCard_Layout.setVisibility(View.GONE);
		// Both stay hidden while loading, so neither state shows early.
		mEmpty_TV.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		CartSupport.showProgress(getActivity());
		GiftCard.requestGiftCard(getActivity(), new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				// The answer is cast to GiftCardInfo; a null one shows the empty text.
				showGiftCard((GiftCardInfo) data);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				CartSupport.showError(getActivity(), getString(R.string.sdk_cart_giftcard_getgiftcard_fail));
			}
		});
	}

	protected void showGiftCard(GiftCardInfo info) {
		// Kept so a subclass can act on the card later, as UsableGiftCardFragment does on click.
		mGiftCardInfo = info;
		boolean usable = isShown(info);
		mGiftCard_Layout.setVisibility(usable ? View.VISIBLE : View.GONE);
		mEmpty_TV.setVisibility(usable ? View.GONE : View.VISIBLE);
		if (usable) {
			mMoney_TV.setText(getString(R.string.cart_money, info.money));
			mStopTime_TV.setText(info.stopTime);
		}
	}

	protected boolean isShown(GiftCardInfo info) {
		// A null info, or one whose balance is not above 0, shows the empty text.
		return info != null && info.isGiftCardUsable();
	}
}
