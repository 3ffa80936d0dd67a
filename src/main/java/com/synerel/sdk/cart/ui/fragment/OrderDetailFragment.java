/*
 * Shows one order. initData takes the controller's current order, draws it at once, then requests
 * the full detail by serial number and redraws with the reply. updateOrderView copies fields into
 * text views and skips any group whose data is null, so a sparse cached order still renders. The
 * unpaid and logistics sections are hidden here; subclasses reveal them and extend initView,
 * initListener or updateOrderView. mOrder is the state they share, and each successful reply
 * replaces it.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.common.view.NoScrollListView;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.cart.ui.adapter.OrderProductAdapter;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;

/**
 * 订单详情：订单号、状态、收货地址、商品、金额和支付方式；打开时先显示缓存的订单，再拉取详情刷新
 */
public class OrderDetailFragment extends BaseFragment {

	/**
	 * Starts as the controller's cached order and is replaced by the detail reply; subclasses read
	 * it when the user acts on the order.
	 */
	protected Order mOrder;

	protected TextView mSn_TV, mStatus_TV, mAddTime_TV;
	protected TextView mConsignee_TV, mMobile_TV, mAddress_TV;
	protected TextView mGoodsTotal_TV, mFavTotal_TV, mCouponTotal_TV, mShipFee_TV, mPayTotal_TV;
	protected TextView mPayType_TV, mInvoice_TV;
	protected NoScrollListView mProduct_LV;
	protected OrderProductAdapter mProductAdapter;
	/**
	 * Format string from cart_money, passed to String.format for every amount shown.
	 */
	protected String mMoneyFormat;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_order_detail_fragment;
	}

	@Override
	protected void initView(View rootView) {
		mMoneyFormat = getString(R.string.cart_money);
		mSn_TV = (TextView) rootView.findViewById(R.id.order_detail_sn_tv);
		mStatus_TV = (TextView) rootView.findViewById(R.id.order_detail_status_tv);
		mAddTime_TV = (TextView) rootView.findViewById(R.id.order_detail_addtime_tv);
		mConsignee_TV = (TextView) rootView.findViewById(R.id.order_detail_consignee_tv);
		mMobile_TV = (TextView) rootView.findViewById(R.id.order_detail_mobile_tv);
		mAddress_TV = (TextView) rootView.findViewById(R.id.order_detail_address_tv);
		mGoodsTotal_TV = (TextView) rootView.findViewById(R.id.order_detail_goods_total_tv);
		mFavTotal_TV = (TextView) rootView.findViewById(R.id.order_detail_fav_total_tv);
		mCouponTotal_TV = (TextView) rootView.findViewById(R.id.order_detail_coupon_total_tv);
		mShipFee_TV = (TextView) rootView.findViewById(R.id.order_detail_ship_fee_tv);
		mPayTotal_TV = (TextView) rootView.findViewById(R.id.order_detail_pay_total_tv);
		mPayType_TV = (TextView) rootView.findViewById(R.id.order_detail_paytype_tv);
		mInvoice_TV = (TextView) rootView.findViewById(R.id.order_detail_invoice_tv);
		mProduct_LV = (NoScrollListView) rootView.findViewById(R.id.order_detail_product_lv);
		// The adapter is attached to the list only in updateOrderView, and only when the order has
		// a product list.
		mProductAdapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_ORDER_PRODUCT);
		// Both optional sections start hidden; OrderUnPaidDetailFragment and
		// OrderUnReceiveDetailFragment call super and then make their own section VISIBLE.
		rootView.findViewById(R.id.order_detail_unpaid_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.order_detail_logistics_layout).setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		mOrder = OrderCreator.getOrderController().getCurrentOrder();
		// With no current order nothing can be shown, so the activity closes and the detail
		// request is never sent.
		if (mOrder == null) {
			getActivity().finish();
			return;
		}
		// Drawing the cached order first fills the screen while the progress indicator waits on
		// the network.
		updateOrderView();
		CartSupport.showProgress(getActivity());
		OrderCreator.getOrderController().requestOrderDetail(mOrder.orderSn, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				// The whole order is replaced, so fields missing from the cached copy appear after
				// this redraw.
				mOrder = (Order) data;
				updateOrderView();
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				// On failure the cached order stays on screen and only the server's message is
				// shown.
				CartSupport.showError(getActivity(), status.getMessage());
			}
		});
	}

	protected void updateOrderView() {
		Order order = mOrder;
		mSn_TV.setText(order.orderSn);
		mStatus_TV.setText(OrderStatus.getDisplayOrderStatus(order));
		if (order.addTime != null) {
			// The value is parsed as a long and multiplied by 1000 before formatting, so
			// "1500000000" becomes 1500000000000; a non-numeric string throws
			// NumberFormatException.
			mAddTime_TV.setText(Utils.formatDate(Long.parseLong(order.addTime) * 1000, "yyyy-MM-dd HH:mm"));
		}
		if (order.userAddress != null) {
			mConsignee_TV.setText(order.userAddress.consignee);
			mMobile_TV.setText(order.userAddress.mobile);
			mAddress_TV.setText(order.userAddress.getFullAddressName());
		}
		if (order.amounts != null) {
			mGoodsTotal_TV.setText(String.format(mMoneyFormat, order.amounts.goodsTotal));
			// The discount and coupon lines get a leading minus sign in front of the formatted
			// amount, since they reduce the total.
			mFavTotal_TV.setText("-" + String.format(mMoneyFormat, order.amounts.activeFavTotal));
			mCouponTotal_TV.setText("-" + String.format(mMoneyFormat, order.amounts.couponTotal));
			mShipFee_TV.setText(String.format(mMoneyFormat, order.amounts.shippingFee));
			mPayTotal_TV.setText(String.format(mMoneyFormat, order.amounts.payTotal));
		}
		mPayType_TV.setText(order.payTypeName);
		mInvoice_TV.setText(order.invoiceTitle);
		if (order.productList != null) {
			// setList comes before setAdapter so that the list, given the adapter again on each
			// redraw, builds its rows from the new products.
			mProductAdapter.setList(order.productList);
			mProduct_LV.setAdapter(mProductAdapter);
		}
	}
}
