/*
 * Serializable line of an order holding cart and product ids, quantity, size, price and the nested
 * productInfo. It also carries sub-order fields for invoicing, activity pricing and stock type.
 * Nearly all values are Strings; appraised is the only boolean and defaults to false.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class OrderSizeInfo implements Serializable {

    public String userId;

    public String cartId;

    public String productId;

    public String suiteId;

    /**
     * Quantity is stored as a String, so parse it before arithmetic.
     */
    public String num;

    public String size;

    public String price;

    public String goodsType;

    /**
     * Read by OrderModel.getGoodsIdListFromOrder, so a null here makes that method throw for the
     * order holding this line.
     */
    public OrderGoodsModel productInfo;

    // -----------------------------------------------子单相关数据
    public String invoiceStatus;

    public String id;

    public String addType;

    public String addTime;

    // 活动编号
    public String activeNo;

    // 活动单价
    public String activePrice;

    // 子单退货的时候需要
    public String activeId;

    public String activeLimitId;

    // 原子单金额
    public String endPrice;

    // 在满足满减（打包）优惠活动时，子单的金额
    public String ex_act_subtotal;

    // 在使用了品类优惠券时，子单的金额
    public String ex_coupon_subtotal;

    // 备用字段， 判断否是已推送评价 0默认 1未推送 2 已推送
    public String returnedGood;

    /***
     * 子单是否是赠品，“0”为正常的商品，"1"为赠品
     */
    public String isGift;

    public String brandId, brandGangAoTai;

    public String areaFreightId;

    public String warehouse;
    /** 直邮（1）、快邮（2）、一般贸易(3) */
    public String stockType;
    /** 重量 */
    public String weight;
    /** 保价单 */
    public String miaosha;

    public String gangAoTai;

    // 是否已经评价
    public boolean appraised;
}
