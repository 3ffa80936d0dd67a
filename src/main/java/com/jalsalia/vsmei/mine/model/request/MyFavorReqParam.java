package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 我的收藏请求参数
 */
public class MyFavorReqParam extends BaseRequest {
    /**
     * 分仓
     */
    public String warehouse = BeautyApplication.getWare_house();
}
