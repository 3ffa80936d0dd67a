/*
 * Serializable refund breakdown for an order. Every amount, including carriage, coupon and
 * gift-card parts, is a String that may be null, so arithmetic needs parsing and null checks
 * first.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class OrderReturnAmount implements Serializable {

    /** 商品总金额 */
    public String totalGoodsMoney;

    /** 用户预留余额 */
    public String returnSurplus;

    /** 实际退款 */
    public String returnMoney;

    /** 运杂费 */
    public String returnCarriage;

    /** 保留使用 */
    public String deductFav;

    /** 品类券抵扣总价 */
    public String couponMoney;

    /** 礼品卡 */
    public String returnGifCard;

    /** 退还运杂费 */
    public String returnBackCarriage;

    /** 最终结果运杂费 */
    public String realBackCarriage;

    /** 订单总金额 */
    public String totalMoney;

    /** 满减优惠 */
    public String activeFavMoney;
}
