/*
 * Plain serializable data, shared by FavActiveInfo and GiftActiveInfo.
 */
package com.synerel.sdk.cart.model.entity.cart;

import java.io.Serializable;

/**
 * 品牌活动内容：类型、活动文案和展示标题
 */
public class ActiveInfo implements Serializable {

	public String activeType;

	public String activeMsg;

	public String displayTitle;
}
