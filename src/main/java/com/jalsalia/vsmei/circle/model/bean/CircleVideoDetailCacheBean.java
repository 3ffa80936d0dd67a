/*
 * Holds video detail state: the video entity, related goods kept alongside their recommendation
 * reasons, a cp_from value defaulting to -1, and the list item used for detail requests.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.circle.model.response.VideoRelationGoodsResponse;
import com.jalsalia.vsmei.sale.model.ProductDetail;

import java.util.ArrayList;

public class CircleVideoDetailCacheBean extends CacheBean {


    public VideoEntity     videomodel;
    /**
     * 首页关联商品
     */
    public ArrayList<ProductDetail>  recmdGoods  =  new ArrayList<ProductDetail>();
    public ArrayList<VideoRelationGoodsResponse.GoodByReason>  recmdReasons  =  new ArrayList<VideoRelationGoodsResponse.GoodByReason>();

    public int cp_from = -1;

    /**
     * 若是新视频 则详情请求使用的model
     */
    public CircleListItemModel itemModel;

    /**
     * Keeps the passed reference itself, so later changes to that model show through here.
     */
    public void save(CircleListItemModel model) {

        itemModel = model;
    }
}
