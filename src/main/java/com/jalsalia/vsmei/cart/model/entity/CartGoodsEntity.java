package com.jalsalia.vsmei.cart.model.entity;

/**
 * jalsaliaPriceFloat is set apart from jalsaliaPrice; nothing here keeps them equal.
 */
public class CartGoodsEntity {
	public int num;
	public int maxNum;
	public String activePrice;
	public String marketPrice;
	public String productId;
	public String name;
	public String brandName;
	public String sizeId;
	public String sizeName;
	public String jalsaliaPrice;
	public float jalsaliaPriceFloat;
	public String imgUrl;
}
