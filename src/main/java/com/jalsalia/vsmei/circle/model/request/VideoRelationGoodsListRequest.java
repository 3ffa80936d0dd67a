/*
 * Request for goods linked to a video article. The warehouse key is looked up from the application
 * context each time an instance is created.
 */
package com.jalsalia.vsmei.circle.model.request;

import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

//说明：视频关联商品列表请求
public class VideoRelationGoodsListRequest extends BaseRequest {
    public String articleId;
    String warehouse = (WareHouse.getWareHouseKey(BeautyApplication.getAppContext()));
}
