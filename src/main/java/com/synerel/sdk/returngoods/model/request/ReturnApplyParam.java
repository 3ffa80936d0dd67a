/*
 * Return request body: the order number and the comma-joined size ids. The user credentials come
 * from BaseRequest.
 */
package com.synerel.sdk.returngoods.model.request;

import com.synerel.sdk.api.BaseRequest;

/**
 * 申请退货：订单号和要退的尺码id（逗号分隔）
 */
public class ReturnApplyParam extends BaseRequest {

	public String ordersn;

	public String sizeIds;
}
