package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 收藏中单品请求参数
 */
public class MyFavorProductReqParam extends BaseRequest {
    /**
     * 每页显示条数
     */
    public int count;
    /**
     * 第几页
     */
    public int page;
    /**
     * 分仓
     */
    public String warehouse = BeautyApplication.getWare_house();
}
