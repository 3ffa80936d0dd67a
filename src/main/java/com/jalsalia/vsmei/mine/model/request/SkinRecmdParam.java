package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 肌肤的推荐列表
 */
public class SkinRecmdParam extends BaseRequest {
    /**
     * 肌肤类型id
     */
    public String categoryId;

    /**
     * 分仓 参数
     */
    public String warehouse = BeautyApplication.getWare_house();
}
