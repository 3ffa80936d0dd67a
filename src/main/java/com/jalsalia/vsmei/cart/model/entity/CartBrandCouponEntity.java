/*
 * Holds one brand coupon's description text and an integer type that starts at 0.
 */
package com.jalsalia.vsmei.cart.model.entity;

public class CartBrandCouponEntity {
    public String desc;
    public int type = 0;
}
