/*
 * Takes the goods ids as one string, gids, built by the caller.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class GetStockInfoRequest extends BaseRequest {
    public String gids;
}
