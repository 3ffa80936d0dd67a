/*
 * Wraps an order adapter in swipe rows and leaves it to the subclass to build each menu, told
 * whether that row's order can be deleted. getView records the position before delegating, and
 * createMenu reads that recorded position, so the flag belongs to the row being built only when
 * createMenu is called from within getView. Deletable rows and other rows are two view types, so a
 * recycled row brings back a menu of the right kind.
 */
package com.jalsalia.vsmei.sdk.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenu;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuAdapter;

/**
 * 订单列表的侧滑菜单：已结束的订单（非待支付、待收货、退货中）的菜单可删除订单
 */
public abstract class OrderAllListAdapter extends SwipeMenuAdapter {

	private final BaseAdapter mOrderAdapter;

	/**
	 * Set on each getView call; it means something only while a row is being built.
	 */
	private int mCreatingPosition;

	public OrderAllListAdapter(Context context, BaseAdapter adapter) {
		super(context, adapter);
		mOrderAdapter = adapter;
	}

	public abstract void createMenu(SwipeMenu menu, boolean canDeleteOrder);

	@Override
	public void createMenu(SwipeMenu menu) {
		createMenu(menu, canDeleteOrder(mCreatingPosition));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stored before super.getView, so a createMenu call made during that call sees this row's
		// position.
		mCreatingPosition = position;
		return super.getView(position, convertView, parent);
	}

	/**
	 * 订单数据变化后重绘列表
	 */
	public void notifyDataSetChanged() {
		mOrderAdapter.notifyDataSetChanged();
	}

	/**
	 * 能否删除的订单分两种行，各自复用自己的菜单
	 */
	@Override
	public int getItemViewType(int position) {
		// Returns 1 for a deletable order and 0 otherwise; both values must stay below
		// getViewTypeCount's 2.
		return canDeleteOrder(position) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	protected boolean canDeleteOrder(int position) {
		Order order = (Order) mOrderAdapter.getItem(position);
		// A null item counts as not deletable, so its row gets type 0.
		return order != null && !OrderStatus.isUnPaid(order) && !OrderStatus.isUnReceive(order)
				&& !OrderStatus.RETURNING.equals(order.status);
	}
}
