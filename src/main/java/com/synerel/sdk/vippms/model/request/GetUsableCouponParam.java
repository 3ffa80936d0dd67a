/*
 * Usable coupon request that adds a supplier id and a warehouse to BaseRequest.
 */
package com.synerel.sdk.vippms.model.request;

import com.synerel.sdk.api.BaseRequest;

public class GetUsableCouponParam extends BaseRequest {

	public String supplierId;

	public String warehouse;
}
