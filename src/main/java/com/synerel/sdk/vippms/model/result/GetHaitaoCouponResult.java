/*
 * Haitao coupon answer whose data holds the usable and unusable lists.
 */
package com.synerel.sdk.vippms.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.vippms.model.entity.HaitaoCouponList;

public class GetHaitaoCouponResult extends BaseResult {

	public HaitaoCouponList data;
}
