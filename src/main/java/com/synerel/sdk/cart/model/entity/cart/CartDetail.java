/*
 * Every amount and count is kept as a String, so callers must parse it before doing arithmetic;
 * Amounts nests the three money totals.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;

/**
 * 购物车汇总信息：金额、节省金额、剩余时间（秒）和商品数
 */
public class CartDetail implements Serializable {

	public Amounts amounts;

	/** 共节省 */
	public String savingGoodsTotal;

	/** 购物车剩余时间，单位秒 */
	public String remainingTime;

	/** 商品件数 */
	public String skuCount;

	public static class Amounts implements Serializable {
		/** 付款总额 */
		public String payTotal;
		/** 商品总金额 */
		public String goodsTotal;
		/** 总优惠金额 */
		public String couponTotal;
	}
}
