/*
 * Haitao coupon request; HaitaoCouponFragment fills goodsNum and sizeId from HaitaoGoodsInfo.
 */
package com.synerel.sdk.vippms.model.request;

import com.synerel.sdk.api.BaseRequest;

public class GetHaitaoCouponParam extends BaseRequest {

	public int goodsNum;

	public String sizeId;
}
