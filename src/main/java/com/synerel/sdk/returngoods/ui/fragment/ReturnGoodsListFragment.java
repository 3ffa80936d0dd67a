/*
 * Return request screen for the current order. The list adapter comes from CartAdapterCreator, the
 * rows are the order's productList, and tapping a row toggles it. submit needs at least one item,
 * joins their size ids and posts them with the user token and secret. On success the order is
 * refreshed and this fragment is replaced by the return-success fragment; on failure the error is
 * shown and the selection stays.
 */
package com.synerel.sdk.returngoods.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.FragmentCreator;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.returngoods.model.request.ReturnApplyParam;
import com.synerel.sdk.returngoods.ui.adapter.ReturnGoodsListAdapter;
import com.synerel.sdk.session.Session;

/**
 * 申请退货：勾选当前订单中要退的商品并提交，成功后显示已提交
 */
public class ReturnGoodsListFragment extends BaseFragment {

	protected ReturnGoodsListAdapter mAdapter;

	/**
	 * Fully qualified because the imported Order is the class whose refreshOrder is called on
	 * success.
	 */
	protected com.synerel.sdk.order.model.entity.Order mOrder;

	public static String getReturnApplyUrl() {
		return BaseConfig.DOMAIN + "/neptune/return/apply/v1";
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_return_goods_fragment;
	}

	@Override
	protected void initView(View rootView) {
		((SDKTitleBar) rootView.findViewById(R.id.sdk_titlebar)).setTitle(getString(R.string.return_goodslist_title));
		// The creator must return a ReturnGoodsListAdapter for this type, or the assignment fails.
		mAdapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_RETURN_GOODS_LIST);
		((ListView) rootView.findViewById(R.id.return_goods_lv)).setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
		((ListView) mRootView.findViewById(R.id.return_goods_lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mAdapter.toggle(position);
			}
		});
		mRootView.findViewById(R.id.return_goods_submit_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		mOrder = OrderCreator.getOrderController().getCurrentOrder();
		// Without a current order there is nothing to return, so the host activity closes, and the
		// return skips setData.
		if (mOrder == null) {
			getActivity().finish();
			return;
		}
		mAdapter.setData(mOrder.productList);
	}

	protected void submit() {
		if (mAdapter.getSelected().isEmpty()) {
			CartSupport.showTip(getActivity(), getString(R.string.return_goodslist_tip_no_sel_goods));
			return;
		}
		StringBuilder sizeIds = new StringBuilder();
		for (SizeInfo item : mAdapter.getSelected()) {
			if (sizeIds.length() > 0) {
				sizeIds.append(',');
			}
			// A selected item uses its productInfo's sizeId, or its own id when productInfo is
			// null. For example, two items with size ids 11 and 12 give "11,12".
			sizeIds.append(item.productInfo == null ? item.id : item.productInfo.sizeId);
		}
		ReturnApplyParam param = new ReturnApplyParam();
		param.userToken = Session.getUserEntity().getUserToken();
		param.userSecret = Session.getUserEntity().getUserSecret();
		param.ordersn = mOrder.orderSn;
		param.sizeIds = sizeIds.toString();
		CartSupport.showProgress(getActivity());
		AQueryCallbackUtil.post(getReturnApplyUrl(), param, BaseResult.class, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// Refreshing the order lets other screens see the new return status.
				CartSupport.hideProgress(getActivity());
				Order.refreshOrder(getActivity());
				// The success page takes this fragment's container. commitAllowingStateLoss keeps
				// a reply that arrives after the activity saved its state from throwing.
				getFragmentManager().beginTransaction().replace(getId(),
						FragmentCreator.getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_ReturnSuccessFragment))
						.commitAllowingStateLoss();
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				// The list and its selection stay as they were, so the user can submit again.
				CartSupport.showError(getActivity(), status.getMessage());
			}
		});
	}
}
