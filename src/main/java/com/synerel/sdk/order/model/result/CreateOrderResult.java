/*
 * Create-order response, in which data lists the orders that the request produced.
 */
package com.synerel.sdk.order.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.order.model.entity.Order;

import java.util.List;

public class CreateOrderResult extends BaseResult {

	public List<Order> data;
}
