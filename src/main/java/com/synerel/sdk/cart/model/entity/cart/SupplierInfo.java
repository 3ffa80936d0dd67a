/*
 * Read-only view of one supplier's cart section: fields are protected and exposed through getters.
 * isVIPSupplier compares "1" with isVip, so null or any other value gives false. Info carries this
 * supplier's own Amounts, separate from CartDetail.Amounts, and CartGoodsListAdapter uses its
 * payTotal for the subtotal row.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个供应商的商品和金额
 */
public class SupplierInfo implements Serializable {

	protected String supplierId;

	protected String supplierName;

	/** "1" 为唯品自营供应商 */
	protected String isVip;

	protected Info info;

	protected List<GoodsGroup> brandList;

	public String getSupplierId() {
		return supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public boolean isVIPSupplier() {
		return "1".equals(isVip);
	}

	public Info getInfo() {
		return info;
	}

	public List<GoodsGroup> getBrandList() {
		return brandList;
	}

	public static class Info implements Serializable {

		public Amounts amounts;

		/** 市场价总金额 */
		public String marketGoodsTotal;

		/** 距离免运费还差的金额 */
		public String remainingMoneyToFreeFee;
	}

	public static class Amounts implements Serializable {
		public String goodsTotal;
		public String payTotal;
		public String couponTotal;
		public String activeFavTotal;
		public String activeCouponTotal;
	}
}
