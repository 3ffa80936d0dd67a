/*
 * Holds one OrderManager, one OrderController and one IOrderFlow. Each is built on the first get
 * and reused after that, and the flow can be replaced through setOrderFlow.
 */
package com.synerel.sdk.order;

import com.synerel.sdk.order.control.IOrderFlow;
import com.synerel.sdk.order.control.OrderController;
import com.synerel.sdk.order.control.OrderFlow;
import com.synerel.sdk.order.control.OrderManager;

public class OrderCreator {

	private static OrderManager sOrderManager;

	private static OrderController sOrderController;

	private static IOrderFlow sOrderFlow;

	public static OrderManager getOrderManager() {
		if (sOrderManager == null) {
			sOrderManager = new OrderManager();
		}
		return sOrderManager;
	}

	public static OrderController getOrderController() {
		if (sOrderController == null) {
			sOrderController = new OrderController();
		}
		return sOrderController;
	}

	public static IOrderFlow getOrderFlow() {
		if (sOrderFlow == null) {
			sOrderFlow = new OrderFlow();
		}
		return sOrderFlow;
	}

	/**
	 * 应用定制的订单界面导航，null 时保留原来的
	 */
	public static void setOrderFlow(IOrderFlow flow) {
		// OrderController asks for the flow on every navigation, so a flow set here applies from
		// the next screen that opens.
		if (flow != null) {
			sOrderFlow = flow;
		}
	}
}
