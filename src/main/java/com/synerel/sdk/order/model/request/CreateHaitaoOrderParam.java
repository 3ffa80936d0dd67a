/*
 * Fields for a single bonded-goods buy-now order. OrderController.createHaitaoOrder fills them
 * from the session, the cart, its arguments and the selected promotion.
 */
package com.synerel.sdk.order.model.request;

import com.synerel.sdk.api.BaseRequest;

/**
 * 保税商品立即购买下单
 */
public class CreateHaitaoOrderParam extends BaseRequest {

	public String addressId;

	public String warehouse;

	public String source;

	/** 尺码id */
	public String goods;

	public int goodsNum;

	public String payType;

	public String payId;

	public String couponType;

	public String favourableId;

	public String brandCoupon;
}
