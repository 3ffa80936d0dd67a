/*
 * Wraps one GiftCardInfo in data alongside BaseResponse fields.
 */
package com.jalsalia.vsmei.cart.model.response;

import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.jalsalia.vsmei.base.network.BaseResponse;

public class GetGiftCardInfoResponse extends BaseResponse {
    public GiftCardInfo data;
}
