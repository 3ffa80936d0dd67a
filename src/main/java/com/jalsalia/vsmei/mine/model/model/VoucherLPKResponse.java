/*
 * Voucher response whose data is a single gift card info.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.vippms.model.GiftCardInfo;

/**
 * Discription: 充值代金券的response
 */
public class VoucherLPKResponse extends VoucherBaseResponse {
    public GiftCardInfo data;
}
