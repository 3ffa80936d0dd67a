/*
 * Shows a list of orders whose adapter, title and empty text come from overridable provide
 * methods, so subclasses change only those to list another group. initView sets up the title bar,
 * the empty label and the adapter, and initData asks the order controller to refresh orders. When
 * the orders refresh broadcast arrives, the list redraws and the empty label is toggled. Tapping a
 * row stores the order's serial number in the controller and opens the detail screen.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;

/**
 * 全部订单：打开时拉取订单，订单刷新后重绘列表，点击进入订单详情
 */
public class OrderAllFragment extends BaseFragment {

	protected ListView order_base_lv;

	protected BaseAdapter adapter;

	protected TextView mEmpty_TV;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_order_list_fragment;
	}

	/**
	 * Selects which adapter the factory builds, and so which orders the list shows;
	 * OrderUnPaidFragment and OrderUnReceiveFragment override it.
	 */
	protected ISDKAdapterCreator.SDKAdapterType provideAdapterType() {
		return ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_ORDER_ALL_LIST;
	}

	protected int provideTitleResId() {
		return R.string.order_all_title;
	}

	protected int provideEmptyResId() {
		return R.string.order_all_empty;
	}

	@Override
	protected void initView(View rootView) {
		View titleBar = rootView.findViewById(R.id.sdk_titlebar);
		if (titleBar instanceof SDKTitleBar) {
			((SDKTitleBar) titleBar).setTitle(getString(provideTitleResId()));
		}
		order_base_lv = (ListView) rootView.findViewById(R.id.order_base_lv);
		// The empty label can be null if the layout has no such view, so every use of mEmpty_TV
		// checks it first.
		mEmpty_TV = (TextView) rootView.findViewById(R.id.order_empty_tv);
		if (mEmpty_TV != null) {
			mEmpty_TV.setText(provideEmptyResId());
		}
		// The list reads its rows from this adapter, and isDataEmpty counts the same adapter, so
		// both always agree.
		adapter = CartAdapterCreator.getInstance().createAdapter(getActivity(), provideAdapterType());
		order_base_lv.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		order_base_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Order order = (Order) parent.getAdapter().getItem(position);
				// A null item is ignored instead of opening a detail screen with no order.
				if (order != null) {
					// The serial number goes on the shared controller before the detail screen
					// opens; OrderDetailFragment reads its order back from the same controller via
					// getCurrentOrder.
					OrderCreator.getOrderController().setCurrentSn(order.orderSn);
					OrderCreator.getOrderController().enterOrderDetail(view.getContext());
				}
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		// Sets the empty label from what the adapter holds now, before the refresh request
		// answers; the refresh broadcast later calls refreshLayout to update it.
		isDataEmpty();
		OrderCreator.getOrderController().refreshOrders(getActivity(), null);
	}

	@Override
	protected String[] provideBroadcastActions() {
		return new String[] { OrderActionConstants.ORDERS_REFRESH_ACTION };
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		// Any received broadcast redraws; the only action this fragment lists is the orders
		// refresh.
		refreshLayout();
	}

	public void refreshLayout() {
		adapter.notifyDataSetChanged();
		isDataEmpty();
	}

	/**
	 * 没有订单时显示空提示
	 */
	public boolean isDataEmpty() {
		// With a count of 0 the label is VISIBLE, and with a count of 3 it becomes GONE, so it
		// also takes no layout space.
		boolean empty = adapter.getCount() == 0;
		if (mEmpty_TV != null) {
			mEmpty_TV.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
		return empty;
	}
}
