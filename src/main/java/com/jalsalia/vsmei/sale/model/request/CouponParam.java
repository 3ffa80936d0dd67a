/*
 * Coupon request parameters; warehouse is read from the app context when each instance is created,
 * and brandId stays null unless set.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

public class CouponParam extends BaseRequest {

    public String warehouse = WareHouse.getWareHouseKey(BeautyApplication.getAppContext());

    public String brandId = null;
}
