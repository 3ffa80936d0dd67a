/*
 * Carries the channel, coupon, source and warehouse fields used when fetching the cart list.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class GetCartListRequest extends BaseRequest {
    public String vipChannel;
    public String couponType;
    public String favourableId;
    public String brandCoupon;
    public String source;
    public String warehouse;
}
