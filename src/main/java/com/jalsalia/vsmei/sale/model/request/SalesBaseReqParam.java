/*
 * Fields shared by sales requests: warehouse is read from the app context at construction, appName
 * is fixed, and showHidden stays null unless set.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 通用参数
 */
public class SalesBaseReqParam extends BaseRequest {

    public String warehouse = WareHouse.getWareHouseKey(BeautyApplication.getAppContext());
    public String showHidden;
    public String appName = "vswm_android";
}
