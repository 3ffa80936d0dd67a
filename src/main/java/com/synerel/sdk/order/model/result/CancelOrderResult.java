/*
 * Cancel response whose data is the number of the cancelled order.
 */
package com.synerel.sdk.order.model.result;

import com.synerel.sdk.api.BaseResult;

public class CancelOrderResult extends BaseResult {

	/** 被取消的订单号 */
	public String data;
}
