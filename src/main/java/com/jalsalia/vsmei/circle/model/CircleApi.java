/*
 * Builds endpoint URL strings for the circle feature by appending fixed paths to roots held in
 * APIConfig. The circle list URL is the bare circle root with no path added.
 */
package com.jalsalia.vsmei.circle.model;

import com.jalsalia.vsmei.base.constants.APIConfig;

public class CircleApi {



    /**
     * 上传图片
     */
    public static String getImgUploadUrl()
    {
        return   com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/vswm/uploadImage";
    }



    /**
     * 圈子列表 (资讯/评测), on the operation center
     */
    public static String getCircleListUrl() {
        return APIConfig.CIRCLE_API_ROOT;
    }

    /**
     * 视频或者文章关联的商品列表
     */
    public static  String getVideoRelationGoodslist(){
        return APIConfig.API_ROOT + "/vswm/article_goods_list/get";
    }

}
