/*
 * Groups one brand's cart goods with its coupons. The strings and lists start empty rather than
 * null, and hasCoupon starts false.
 */
package com.jalsalia.vsmei.cart.model.entity;

import java.util.ArrayList;

public class CartBrandEntity {
	public boolean hasCoupon = false;
	public String brandName = "";
	public ArrayList<CartBrandCouponEntity> couponEntities = new ArrayList<>();
	public String couponDisplayString = "";
	public ArrayList<CartGoodsEntity> goodsEntities = new ArrayList<>();
}
