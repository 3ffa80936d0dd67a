/*
 * Serializable amount breakdown for an order, with every money value held as a String. amountList
 * nests further instances of this same type, so breakdowns can nest to any depth.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;
import java.util.List;

public class OrderAmountTotalInfo implements Serializable {

    public String supplierId;

    public String supplierName;

    public String goodsTotal;

    public String shippingFee;

    public String surplus;

    public String orderTotal;

    public String savingGoodsTotal;

    public String couponTotal;

    public String paymentFav;

    public String exFavMoney;

    public String amountPre;

    public String payTotal;

    /** 满减优惠总价 */
    public String activeFavTotal;

    /** 满减优惠券总价 */
    public String activeCouponTotal;

    /**
     * Not initialised, so null unless set; code walking nested levels must check each one.
     */
    public List<OrderAmountTotalInfo> amountList;

    public boolean hasHaitaoGoods;

    /**是否可以开票*/
    public boolean canInvoice;

}
