/*
 * Holds the three order flag values and two coupon intent extra key names.
 */
package com.jalsalia.vsmei.sdk.coupon;

public class ConstantData {
    // order flag
    public static final int TYPE_CART = 2;
    public static final int TYPE_HITAO = 3;
    public static final int TYPE_CUSTOM = 1;

    public static final String KEY_COUPON_PAGEFLAG = "KEY_COUPON_PAGEFLAG";
    public static final String KEY_COUPON_HITAOINFO = "KEY_COUPON_HITAOINFO";

}
