/*
 * An immutable, serializable pair of a goods string and its count, set once by the constructor and
 * read through the two getters.
 */
package com.synerel.sdk.checkout.model;

import java.io.Serializable;

/**
 * 保税商品立即购买：尺码id和数量
 */
public class HaitaoGoodsInfo implements Serializable {

	private String goods;

	private int goodsNum;

	public HaitaoGoodsInfo(String goods, int goodsNum) {
		this.goods = goods;
		this.goodsNum = goodsNum;
	}

	public String getGoods() {
		return goods;
	}

	public int getGoodsNum() {
		return goodsNum;
	}
}
