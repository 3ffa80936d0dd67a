/*
 * Looks up a warehouse by the province name given.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class GetWareHouseByProvinceRequest extends BaseRequest {
    public String provinceName;
}
