/*
 * Names a current and a target warehouse, plus a source, on top of BaseRequest fields.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class BuyCrossWareHouseRequest extends BaseRequest {
    public String currentWarehouse;
    public String targetWarehouse;

    public String source;
}
