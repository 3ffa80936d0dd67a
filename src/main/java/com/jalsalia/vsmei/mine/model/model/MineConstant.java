/*
 * String keys for order-list, favourite brand and product, and update-info events. The value of
 * each constant is identical to its own name, so a key can be found by searching for its text, and
 * two keys collide only if their names do.
 */
package com.jalsalia.vsmei.mine.model.model;

/**
 * Only static constants live here; code that compares against a typed-out literal instead of the
 * constant must match the text exactly, letter for letter.
 */
public class MineConstant {

    /** 获取订单的所有列表 */
    public static final String GET_MY_ALL_ORDER_LIST = "GET_MY_ALL_ORDER_LIST";
    /** 获取订单的待支付列表 */
    public static final String GET_MY_TOBEPAID_ORDER_LIST = "GET_MY_TOBEPAID_ORDER_LIST";
    /** 获取订单的待收货列表 */
    public static final String GET_MY_TOBERECE_ORDER_LIST = "GET_MY_TOBERECE_ORDER_LIST";

    // ----------------------------------------------商品
    /** 获取我关注品牌列表 */
    public static final String GET_MY_FAVOR_BRAND_LIST = "GET_MY_FAVOR_BRAND_LIST";
    /** 删除关注品牌 */
    public static final String DEL_MY_FAVOR_BRAND_SUCCESS = "DEL_MY_FAVOR_BRAND_SUCCESS";
    /** 增加关注品牌成功 */
    public static final String ADD_MY_FAVOR_BRAND_SUCCESS = "ADD_MY_FAVOR_BRAND_SUCCESS";
    /** 增加关注品牌失败 */
    public static final String ADD_MY_FAVOR_BRAND_FAILED = "ADD_MY_FAVOR_BRAND_FAILED";

    /** 获取我关注商品列表 */
    public static final String GET_MY_FAVOR_PRODUCT_LIST = "GET_MY_FAVOR_PRODUCT_LIST";
    /** 删除关注商品 */
    public static final String DEL_MY_FAVOR_PRODUCT_SUCCESS = "DEL_MY_FAVOR_PRODUCT_SUCCESS";
    /** 增加关注商品成功 */
    public static final String ADD_MY_FAVOR_PRODUCT_SUCCESS = "ADD_MY_FAVOR_PRODUCT_SUCCESS";
    /** 增加关注商品失败 */
    public static final String ADD_MY_FAVOR_PRODUCT_FAILED = "ADD_MY_FAVOR_PRODUCT_FAILED";

    /** 删除收藏商品 */
    public static final String DEL_MY_FAVOR_PRODUCT_DETAIL_REFRESH_PRODUCTFAVOUR = "DEL_MY_FAVOR_PRODUCT_DETAIL_REFRESH_PRODUCTFAVOUR";
    /**
     * 版本对应关系
     */
    public static final String GET_UPDATE_INTFO = "GET_UPDATE_INTFO";
}
