/*
 * Builds the body of a "getAds" request, whose nested data is filled from the device and app
 * context when it is constructed.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.synerel.sdk.custom.CartSupport;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.DeviceUtil;

public class AdRequestModel {
    public String type = "getAds";
    public Data data;

    public AdRequestModel() {
        // zoneid is not set here and stays null until the caller fills it.
        data = new Data();
    }

    public static class Data {
        public String warehouse;
        public String zoneid;
        public String client;
        public String resolution;

        public Data() {
            warehouse = CartSupport.getWarehouse(BeautyApplication.getAppContext());
            client = "android";
            // Height comes first, then width: a screen 1080 wide and 1920 high gives "1920*1080".
            resolution = String.valueOf(DeviceUtil.getScreenHeight()) + "*" + String.valueOf(DeviceUtil.getScreenWidth());
        }
    }
}
