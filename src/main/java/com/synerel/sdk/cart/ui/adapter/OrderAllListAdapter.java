/*
 * Takes the order manager's full order list as mContentData at construction. Binding each
 * sdk_order_list_item row is left to the inherited setData(view, position).
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.OrderCreator;

/**
 * 全部订单列表
 */
public class OrderAllListAdapter extends OrderBaseAdapter {

	public OrderAllListAdapter(Context context) {
		super(context);
		// Runs after super(), so the base setup is complete before mContentData is assigned.
		transferData();
	}

	@Override
	void transferData() {
		mContentData = OrderCreator.getOrderManager().getAllOrders();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sdk_order_list_item, parent, false);
		}
		setData(convertView, position);
		return convertView;
	}
}
