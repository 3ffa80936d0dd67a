/*
 * Returns the usable coupons as a list of CouponItem in data.
 */
package com.jalsalia.vsmei.cart.model.response;

import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.base.network.BaseResponse;

import java.util.List;

public class GetUsableCouponResponse extends BaseResponse {
    public List<CouponItem> data;
}
