/*
 * Returns cart history as a list of SizeInfo in data, on top of BaseResponse fields.
 */
package com.jalsalia.vsmei.cart.model.response;

import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.jalsalia.vsmei.base.network.BaseResponse;

import java.util.List;

public class GetCartHistoryListResponse extends BaseResponse {
    public List<SizeInfo> data;
}
