/*
 * Wraps one ActiveInfo; GoodsGroup.favActive holds a list of these.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;

/**
 * 品牌的优惠活动
 */
public class FavActiveInfo implements Serializable {

	public ActiveInfo activeInfo;
}
