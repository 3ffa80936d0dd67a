/*
 * Order-detail request, in which ordersn names the order to fetch.
 */
package com.synerel.sdk.order.model.request;

import com.synerel.sdk.api.BaseRequest;

public class OrderDetailParam extends BaseRequest {

	public String ordersn;
}
