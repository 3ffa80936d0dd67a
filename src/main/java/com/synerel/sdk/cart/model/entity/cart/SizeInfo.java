/*
 * One cart or order line with its quantity and product. showReturnState uses TextUtils.isEmpty, so
 * a null and an empty returnedGood both give false.
 */
package com.synerel.sdk.cart.model.entity.cart;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 购物车或订单中的一个尺码商品
 */
public class SizeInfo implements Serializable {

	/** 用户购物车id */
	public String id;

	public String cartId;

	public String productId;

	public String num;

	/** 商品优惠金额 */
	public String activePrice;

	/** 库存类型，"0" 可再次购买 */
	public String stockType;

	public GoodsModel productInfo;

	/** 退货状态文案，空表示未退货 */
	public String returnedGood;

	public boolean showReturnState() {
		return !TextUtils.isEmpty(returnedGood);
	}
}
