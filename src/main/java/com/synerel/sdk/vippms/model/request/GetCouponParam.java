/*
 * Coupon list request with no fields of its own beyond BaseRequest.
 */
package com.synerel.sdk.vippms.model.request;

import com.synerel.sdk.api.BaseRequest;

public class GetCouponParam extends BaseRequest {
}
