package com.jalsalia.vsmei.mine.model;

import com.jalsalia.vsmei.base.network.BaseRequest;

// 订单操作请求：删除订单等
public class OrderBaseRequest extends BaseRequest {

	/** 订单号 */
	public String ordersn;

}
