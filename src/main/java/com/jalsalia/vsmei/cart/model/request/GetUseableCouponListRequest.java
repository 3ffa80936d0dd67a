/*
 * Asks for coupons usable with one supplier in one warehouse.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class GetUseableCouponListRequest extends BaseRequest {
    public String supplierId;
    public String warehouse;
}
