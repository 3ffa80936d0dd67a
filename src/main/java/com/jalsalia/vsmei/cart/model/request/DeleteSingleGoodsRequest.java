/*
 * Removes one size from the cart. It has the coupon and channel fields of a cart-list request,
 * plus sizeId.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class DeleteSingleGoodsRequest extends VipBaseSecretParam {
    public String sizeId;

    public String vipChannel;

    public String couponType;

    public String favourableId;
    public String source;
    public String warehouse;

    public String brandCoupon;
}
