/*
 * Gift card answer; data is the user's one gift card account.
 */
package com.synerel.sdk.vippms.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.vippms.model.GiftCardInfo;

public class GetGiftCardResult extends BaseResult {

	public GiftCardInfo data;
}
