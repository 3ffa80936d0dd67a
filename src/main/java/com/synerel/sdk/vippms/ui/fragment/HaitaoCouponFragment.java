/*
 * Lists the coupons usable for one Haitao purchase and returns the tapped one. requestCoupons
 * reads the goods from the "haitao_goods" argument and closes the screen when they are absent.
 * Otherwise it fills the list from its own request callback, so the parent's broadcast refresh is
 * turned off.
 */
package com.synerel.sdk.vippms.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.vippms.Coupon;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.request.GetHaitaoCouponParam;

import java.util.List;

/**
 * 选择保税商品（参数 "haitao_goods"）可用的优惠券，选中即返回
 */
public class HaitaoCouponFragment extends CouponFragment {

	@Override
	protected void initListener() {
		mList_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatches before finish, so PMSHaitaoSelectActivity's cancel in onDestroy comes
				// after the choice.
				VipPMSCreator.getVipPMSController().dispatchChooseHaitaoPMS(getActivity(), mAdapter.getItem(position));
				getActivity().finish();
			}
		});
	}

	@Override
	protected void requestCoupons() {
		HaitaoGoodsInfo goodsInfo = getArguments() == null ? null
				: (HaitaoGoodsInfo) getArguments().getSerializable("haitao_goods");
		if (goodsInfo == null) {
			// No goods means nothing to query, so the screen closes at once.
			getActivity().finish();
			return;
		}
		GetHaitaoCouponParam param = new GetHaitaoCouponParam();
		// The request carries the signed-in user's token and secret from Session.
		param.userToken = Session.getUserEntity().getUserToken();
		param.userSecret = Session.getUserEntity().getUserSecret();
		param.goodsNum = goodsInfo.getGoodsNum();
		param.sizeId = goodsInfo.getGoods();
		CartSupport.showProgress(getActivity());
		Coupon.requestCouponList(param, new VipAPICallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				// The callback gives a plain list, shown through the parent's showCoupons.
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
		// No refresh action, as the list is filled by the callback above.
		return null;
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
	}
}
