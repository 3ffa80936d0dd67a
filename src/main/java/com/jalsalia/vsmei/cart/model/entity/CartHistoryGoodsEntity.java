/*
 * Adds a canRebuy flag, false by default, to a cart goods record.
 */
package com.jalsalia.vsmei.cart.model.entity;

public class CartHistoryGoodsEntity extends CartGoodsEntity{
	
	public boolean canRebuy;

}
