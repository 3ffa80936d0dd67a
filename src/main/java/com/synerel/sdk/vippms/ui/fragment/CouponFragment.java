/*
 * Shows the user's coupons in a list, with an empty-state text. initData hides that text and calls
 * requestCoupons, whose success only hides the progress. The list is filled in onReceiveBroadcast
 * when COUPON_LIST_REFRESH arrives, reading Coupon's usable and useless lists. Subclasses swap the
 * adapter type, the request and the broadcast actions, and fill the list from their own request
 * callbacks.
 */
package com.synerel.sdk.vippms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.vippms.Coupon;
import com.synerel.sdk.vippms.CouponActionConstants;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.ui.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：全部优惠券，可用的在前
 */
public class CouponFragment extends BaseFragment {

	protected ListView mList_LV;

	protected TextView mEmpty_TV;

	protected CouponListAdapter mAdapter;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_pms_list_fragment;
	}

	@Override
	protected boolean hasSDKTitleBar() {
		return false;
	}

	protected ISDKAdapterCreator.SDKAdapterType provideAdapterType() {
		return ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_COUPON;
	}

	@Override
	protected void initView(View rootView) {
		mList_LV = (ListView) rootView.findViewById(R.id.pms_list_lv);
		mEmpty_TV = (TextView) rootView.findViewById(R.id.pms_empty_tv);
		mEmpty_TV.setText(R.string.sdk_coupon_nocoupon);
		// The adapter comes from CartAdapterCreator by provideAdapterType, so a subclass that
		// casts mAdapter depends on that type.
		mAdapter = CartAdapterCreator.getInstance().createAdapter(getActivity(), provideAdapterType());
		mList_LV.setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		// Kept hidden until a result arrives, so the empty text does not flash before loading.
		mEmpty_TV.setVisibility(View.GONE);
		requestCoupons();
	}

	protected void requestCoupons() {
		CartSupport.showProgress(getActivity());
		Coupon.requestCouponList(getActivity(), new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// Only hides the progress; the coupons come through the broadcast.
				CartSupport.hideProgress(getActivity());
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				CartSupport.showError(getActivity(), getString(R.string.sdk_pms_err_request_failed));
			}
		});
	}

	@Override
	protected String[] provideBroadcastActions() {
		return new String[] { CouponActionConstants.COUPON_LIST_REFRESH };
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		// Usable coupons come first, then the useless ones, each in the order its list holds them.
		List<CouponItem> coupons = new ArrayList<CouponItem>(Coupon.getUseableCouponList());
		coupons.addAll(Coupon.getUselessCouponList());
		showCoupons(coupons);
	}

	protected void showCoupons(List<CouponItem> coupons) {
		mAdapter.setData(coupons);
		// Checks the adapter's count, so a null list also shows the empty text.
		mEmpty_TV.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
