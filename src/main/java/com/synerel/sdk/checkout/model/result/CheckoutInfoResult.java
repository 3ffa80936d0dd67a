/*
 * Pairs a BaseResult reply with its CheckoutInfo payload, held in the public field data.
 */
package com.synerel.sdk.checkout.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.checkout.model.CheckoutInfo;

public class CheckoutInfoResult extends BaseResult {

	public CheckoutInfo data;
}
