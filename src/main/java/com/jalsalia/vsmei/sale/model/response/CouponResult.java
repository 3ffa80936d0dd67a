/*
 * Serializable coupon response whose data list starts empty instead of null.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.synerel.sdk.vippms.model.CouponItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponResult extends BaseResponse implements Serializable {

    public List<CouponItem> data = new ArrayList<>();
}
