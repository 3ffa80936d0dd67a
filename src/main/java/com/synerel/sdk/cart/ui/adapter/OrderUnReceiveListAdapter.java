/*
 * Takes the order manager's orders awaiting receipt as mContentData when built. Each row is
 * sdk_order_list_item, bound by the inherited setData(view, position).
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.OrderCreator;

/**
 * 待收货订单列表
 */
public class OrderUnReceiveListAdapter extends OrderBaseAdapter {

	public OrderUnReceiveListAdapter(Context context) {
		super(context);
		// Placed after super() so the base constructor has run before the list to be received is
		// assigned.
		transferData();
	}

	@Override
	void transferData() {
		mContentData = OrderCreator.getOrderManager().getUnReceiveOrders();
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
