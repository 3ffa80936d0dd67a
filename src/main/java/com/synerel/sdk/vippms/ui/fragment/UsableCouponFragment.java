/*
 * Lists the coupons for the current order and returns the tapped one. The order comes from the
 * controller's getSelectPMSParam. Its supplierId goes into the request, and its goodsTotal becomes
 * the amount the adapter compares each useLimit with. The list is filled from the request's
 * callback, so the parent's broadcast refresh is off.
 */
package com.synerel.sdk.vippms.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.vippms.Coupon;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.ui.adapter.UsableCouponListAdapter;

import java.util.List;

/**
 * 选择本单使用的优惠券：按供应商取可用优惠券，达到使用门槛的可选，选中即返回
 */
public class UsableCouponFragment extends CouponFragment {

	@Override
	protected ISDKAdapterCreator.SDKAdapterType provideAdapterType() {
		// Selects the adapter that judges rows by the order amount; requestCoupons casts mAdapter
		// to it.
		return ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_USABLE_COUPON;
	}

	@Override
	protected void initListener() {
		mList_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only enabled rows reach here, as UsableCouponListAdapter blocks the rest.
				VipPMSCreator.getVipPMSController().dispatchChoosePMS(getActivity(), mAdapter.getItem(position));
				getActivity().finish();
			}
		});
	}

	@Override
	protected void requestCoupons() {
		UsablePMSParam param = VipPMSCreator.getVipPMSController().getSelectPMSParam();
		if (param == null) {
			getActivity().finish();
			return;
		}
		((UsableCouponListAdapter) mAdapter).setConsumeMoney(NumberUtils.getDouble(param.goodsTotal));
		CartSupport.showProgress(getActivity());
		Coupon.requestUsableCoupon(getActivity(), param.supplierId, new VipAPICallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				showCoupons((List<CouponItem>) data);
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
		// No refresh action; the list comes from the callback above.
		return null;
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
	}
}
