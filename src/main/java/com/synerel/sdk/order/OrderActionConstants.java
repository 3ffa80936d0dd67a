/*
 * Names of local broadcast actions. PREFIX makes each name the class's full name plus a dot, e.g.
 * com.synerel.sdk.order.OrderActionConstants.ORDERS_REFRESH_ACTION.
 */
package com.synerel.sdk.order;

public class OrderActionConstants {
	private static final String PREFIX = OrderActionConstants.class.getName() + ".";

	/** 订单已创建 */
	public static final String ORDER_CREATE_ACTION = PREFIX + "ORDER_CREATE_ACTION";

	/** 订单支付流程结束（支付成功、失败、取消或货到付款） */
	public static final String ORDER_PAY_DONE_ACTION = PREFIX + "ORDER_PAY_DONE_ACTION";

	/** 订单列表已刷新 */
	public static final String ORDERS_REFRESH_ACTION = PREFIX + "ORDERS_REFRESH_ACTION";
}
