/*
 * Voucher response whose data starts as an empty CouponListV2Info, not null.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.vippms.model.CouponListV2Info;

/**
 * Discription: 所能使用的优惠券列表
 */
public class VoucherYHQListEnableResponse extends VoucherBaseResponse {
    public CouponListV2Info data = new CouponListV2Info();
}
