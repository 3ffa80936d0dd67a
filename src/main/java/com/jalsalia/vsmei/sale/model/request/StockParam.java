/*
 * Stock query parameters adding one gid string to BaseRequest.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class StockParam extends BaseRequest {
    //商品skuid
    public String gid;
}
