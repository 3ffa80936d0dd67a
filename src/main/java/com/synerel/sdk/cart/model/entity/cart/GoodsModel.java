/*
 * Prices, stock and buy limit are all strings. CartGoodsListAdapter shows name, brandName,
 * sizeName, jalsaliaPrice and litterImage from it.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;

/**
 * 商品信息（购物车、购物车历史和订单商品共用）
 */
public class GoodsModel implements Serializable {

	public String id;

	public String name;

	/** 订单商品图片 */
	public String image;

	/** 购物车商品小图 */
	public String litterImage;

	public String brandName;

	public String marketPrice;

	public String jalsaliaPrice;

	public String buyNumMax;

	public String sizeId;

	public String sizeName;

	/** 剩余库存，"0" 为已售罄 */
	public String leavings;
}
