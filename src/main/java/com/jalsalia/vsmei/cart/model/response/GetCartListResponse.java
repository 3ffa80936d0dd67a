/*
 * Wraps the whole cart, as one CartInfo, in data.
 */
package com.jalsalia.vsmei.cart.model.response;

import com.synerel.sdk.cart.model.result.CartInfo;
import com.jalsalia.vsmei.base.network.BaseResponse;

public class GetCartListResponse extends BaseResponse {
    public CartInfo data;
}
