/*
 * Extends the order detail screen for unpaid orders by showing the unpaid section with its cancel
 * and pay buttons. Pay passes the current order, as a one-item list, to the controller's pay flow.
 * Cancel asks for confirmation and calls the cancel API. On success it sends the orders refresh
 * broadcast so open order lists reload, then closes.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;

import java.util.Collections;

/**
 * 待支付订单详情：可取消订单或继续支付
 */
public class OrderUnPaidDetailFragment extends OrderDetailFragment {

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		rootView.findViewById(R.id.order_detail_unpaid_layout).setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		// Replaces the parent's empty initListener, so there is no super call to make.
		mRootView.findViewById(R.id.order_detail_cancel_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCancelClicked();
			}
		});
		mRootView.findViewById(R.id.order_detail_pay_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mOrder is read at click time, so after the detail reply arrives this pays for
				// the fresh order, not the cached one.
				OrderCreator.getOrderController().enterOrderPay(getActivity(), Collections.singletonList(mOrder));
			}
		});
	}

	protected void onCancelClicked() {
		// The left button has no listener and only closes the dialog; only the right button goes
		// on to cancel the order.
		new CustomDialogBuilder(getActivity()).text(R.string.order_cancel_order_dialog_context)
				.leftBtn(R.string.order_cancel_order_dialog_no, null)
				.rightBtn(R.string.order_cancel_order_dialog_yes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelOrder(mOrder);
					}
				}).build().show();
	}

	protected void cancelOrder(Order order) {
		CartSupport.showProgress(getActivity());
		OrderCreator.getOrderController().cancelOrder(order.orderSn, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				// OrderAllFragment and its subclasses list this action and redraw their lists when
				// it arrives.
				LocalBroadcasts.sendLocalBroadcast(OrderActionConstants.ORDERS_REFRESH_ACTION);
				getActivity().finish();
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				// Shows a fixed message instead of the server's status message, unlike the failed
				// detail load.
				CartSupport.showError(getActivity(), getString(R.string.order_cancel_failed));
			}
		});
	}
}
