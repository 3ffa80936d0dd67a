/*
 * One brand's block inside a SupplierInfo; CartGoodsListAdapterDataTransfer reads only sizeList,
 * and skips groups where it is null.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个品牌的商品及其活动
 */
public class GoodsGroup implements Serializable {

	/** 海淘供应商图标 */
	public String icon;

	/** 海淘供应商标题 */
	public String title;

	public String brandName;

	public List<FavActiveInfo> favActive;

	public List<GiftActiveInfo> giftActive;

	public List<SizeInfo> sizeList;
}
