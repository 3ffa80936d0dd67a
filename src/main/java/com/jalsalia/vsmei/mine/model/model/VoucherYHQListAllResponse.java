/*
 * Voucher response carrying a list of coupon items.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.vippms.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Discription: 所有优惠券请求的response
 */
public class VoucherYHQListAllResponse extends VoucherBaseResponse {
    /**
     * Starts as an empty list, not null, unless it is replaced.
     */
    public List<CouponItem> data = new ArrayList<CouponItem>();
}
