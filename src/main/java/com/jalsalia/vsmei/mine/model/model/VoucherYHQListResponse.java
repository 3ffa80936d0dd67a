/*
 * Response model that adds a list of coupon items to VoucherBaseResponse.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.vippms.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

public class VoucherYHQListResponse extends VoucherBaseResponse {
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any items are
     * added.
     */
    public List<CouponItem> data = new ArrayList<CouponItem>();
}
