/*
 * Helpers that test, change and display an Order's status string. Every test is null-safe and
 * returns false for a null order.
 */
package com.synerel.sdk.order.model.entity;

/**
 * 订单状态：0 待支付，1 支付成功，2 等待收货，3 已签收，4 已完成，5 已取消，6 退货中，7 退货成功，8 退货失败
 */
public class OrderStatus {

	public static final String UNPAID = "0";
	public static final String PAID = "1";
	public static final String SHIPPED = "2";
	public static final String SIGNED = "3";
	public static final String FINISHED = "4";
	public static final String CANCELED = "5";
	public static final String RETURNING = "6";
	public static final String RETURN_SUCCESS = "7";
	public static final String RETURN_FAILED = "8";

	/**
	 * Indexed by the numeric status, so the names must stay in the same order as the constants "0"
	 * to "8".
	 */
	private static final String[] NAMES = { "待支付", "支付成功", "等待收货", "已签收", "已完成", "已取消", "退货中", "退货成功", "退货失败" };

	public static boolean isUnPaid(Order order) {
		return order != null && UNPAID.equals(order.status);
	}

	/**
	 * 已支付、尚未签收
	 */
	public static boolean isUnReceive(Order order) {
		return order != null && (PAID.equals(order.status) || SHIPPED.equals(order.status));
	}

	public static boolean hasOrderApplyedReturn(Order order) {
		// Any of the three return states counts, whatever the outcome of the return.
		return order != null && (RETURNING.equals(order.status) || RETURN_SUCCESS.equals(order.status)
				|| RETURN_FAILED.equals(order.status));
	}

	/**
	 * 取消成功后在本地把订单改为已取消
	 */
	public static void setCancelSuccessStatusLocal(Order order) {
		if (order != null) {
			order.status = CANCELED;
		}
	}

	public static String getDisplayOrderStatus(Order order) {
		if (order == null || order.status == null) {
			return "";
		}
		try {
			// Example: "2" parses to 2 and returns NAMES[2], while "9", "-1" or "abc" return the
			// empty string.
			int index = Integer.parseInt(order.status);
			return index >= 0 && index < NAMES.length ? NAMES[index] : "";
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
