/*
 * Fields for creating orders from the cart. OrderController.createOrder fills them and leaves the
 * three promotion fields unset when no promotion is selected.
 */
package com.synerel.sdk.order.model.request;

import com.synerel.sdk.api.BaseRequest;

/**
 * 用购物车中的商品下单
 */
public class CreateOrderParam extends BaseRequest {

	public String addressId;

	public String warehouse;

	public String source;

	/** 货到付款方式："1" 现金，"2" POS机；其他支付方式为空 */
	public String paymentWay;

	public String payType;

	public String payId;

	/** 发票类型："0" 不开，"1" 个人，"2" 公司 */
	public String invoiceType;

	public String invoiceTitle;

	public String couponType;

	public String favourableId;

	public String brandCoupon;
}
