/*
 * Holds one supplier's section of the cart: name, icon, money totals kept as strings, and its
 * brands, each holding goods. Display strings and the brand list start empty, not null.
 */
package com.jalsalia.vsmei.cart.model.entity;

import java.util.ArrayList;

public class CartSupplierEntity {
	public String supplierName = "";
	/**
	 * Starts true, so a supplier counts as a VIP supplier unless this field is cleared.
	 */
	public boolean isVipSupplier = true;
	public String supplierId;
	public String marketGoodsTotal;
    public String iconUrl = "";
    public String payTotal;
    public String activeFavTotal;
    public String goodsTotal;
    public ArrayList<CartBrandEntity> brandEntities = new ArrayList<>();
    public String shippingCostString = "";
    public String couponAndGiftCardString = "";
    public boolean hasUseCouponOrGiftCard = false;
}
