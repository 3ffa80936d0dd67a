package com.jalsalia.vsmei.circle.model.bean;

import java.io.Serializable;

/**
 * Every field is a String, indices and flags included, so readers parse numbers and booleans
 * themselves.
 */
public class AddpocModel implements Serializable {



    public String m;			//参数为：v_already_login 或 v_not_login
    public String goodsId;		//商品id
    public String sizeId;		//SKU id
    public String brandId;		//品牌id
    public String couponId;		//优惠券id
    public String imgUrls;		//商品细节图url，用map分组
    public String articleType;	//普通帖子、视频、问问评论等
    public String isCollect;	//是否收藏
    public String currentIndex;	//当前滚动到第几张图片
    public String voteIndex;	//点赞顺序
    public String urlType;		//用于区分当前是那个详情页的商品图片滚动
    public String url;			//商品html连接


}
