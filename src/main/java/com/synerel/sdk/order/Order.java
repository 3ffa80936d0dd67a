/*
 * Static entry points that forward an order-list refresh, the all-orders screen and an order reset
 * to the shared objects that OrderCreator holds.
 */
package com.synerel.sdk.order;

import android.content.Context;

public class Order {

	/**
	 * 重新拉取订单列表，完成后广播 ORDERS_REFRESH_ACTION
	 */
	public static void refreshOrder(Context context) {
		OrderCreator.getOrderController().refreshOrders(context, null);
	}

	public static void showOrderAll(Context context) {
		OrderCreator.getOrderFlow().enterOrderAllList(context);
	}

	public static void resetOrder() {
		OrderCreator.getOrderManager().resetOrder();
	}
}
