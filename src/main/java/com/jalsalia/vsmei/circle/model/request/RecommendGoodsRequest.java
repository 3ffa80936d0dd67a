/*
 * Request for recommended goods in a category. The warehouse is read from BeautyApplication when
 * each request object is built, and appName is preset.
 */
package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

public class RecommendGoodsRequest extends BaseRequest {
    public String category_id;
    public String warehouse = BeautyApplication.getWare_house();
    public String appName = "vswm_android";
}
