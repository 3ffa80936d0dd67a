/*
 * Shows the return status of the order that OrderController holds. The default is the submitted
 * text; RETURN_SUCCESS switches to the refunded text and RETURN_FAILED to the failed text.
 */
package com.synerel.sdk.returngoods.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;

/**
 * 当前订单的退货进度：已提交、已退款或退货失败
 */
public class ReturnDetailFragment extends BaseFragment {

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_return_detail_fragment;
	}

	@Override
	protected void initView(View rootView) {
		((SDKTitleBar) rootView.findViewById(R.id.sdk_titlebar)).setTitle(getString(R.string.return_detail_title));
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		Order order = OrderCreator.getOrderController().getCurrentOrder();
		// A null order, or any other status, keeps these submitted texts.
		int label = R.string.return_detail_submitted_label;
		int desc = R.string.return_detail_submitted_desc;
		// The constant is on the left of equals, so a null status falls through without throwing.
		if (order != null && OrderStatus.RETURN_SUCCESS.equals(order.status)) {
			label = R.string.return_detail_refunded_label;
			desc = R.string.return_detail_refunded_desc;
		} else if (order != null && OrderStatus.RETURN_FAILED.equals(order.status)) {
			label = R.string.return_detail_failed_label;
			desc = R.string.return_detail_failed_desc;
		}
		((TextView) rootView.findViewById(R.id.return_detail_status_tv)).setText(label);
		((TextView) rootView.findViewById(R.id.return_detail_desc_tv)).setText(desc);
	}
}
