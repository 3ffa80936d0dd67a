package com.jalsalia.vsmei.circle.model;

import com.jalsalia.vsmei.base.constants.APIConfig;

public class CircleApi {



    /**
     * 上传图片
     */
    public static String getImgUploadUrl()
    {
        // Fixed absolute address, not built from APIConfig.API_ROOT, so changing the root leaves
        // it unchanged.
        return   "http://api.example/vswm/uploadImage";
    }



    /**
     * 视频或者文章关联的商品列表
     */
    public static  String getVideoRelationGoodslist(){
        return APIConfig.API_ROOT + "/vswm/article_goods_list/get";
    }

}
