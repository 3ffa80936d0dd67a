/*
 * Adds nothing to BaseResponse, so callers use only its shared fields.
 */
package com.jalsalia.vsmei.cart.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class BuyCrossWareHouseResponse extends BaseResponse {

}
