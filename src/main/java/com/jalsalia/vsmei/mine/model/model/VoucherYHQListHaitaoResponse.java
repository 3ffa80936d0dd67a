/*
 * Voucher response whose data starts as an empty CouponListV3Info, not null.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.vippms.model.CouponListV3Info;

/**
 * Discription: 领券中心列表
 */
public class VoucherYHQListHaitaoResponse extends VoucherBaseResponse {
    public CouponListV3Info data = new CouponListV3Info();
}
