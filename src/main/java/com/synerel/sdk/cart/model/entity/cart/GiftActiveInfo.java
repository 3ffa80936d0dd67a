/*
 * Wraps one ActiveInfo; GoodsGroup.giftActive holds a list of these.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;

/**
 * 品牌的赠品活动
 */
public class GiftActiveInfo implements Serializable {

	public ActiveInfo activeInfo;
}
