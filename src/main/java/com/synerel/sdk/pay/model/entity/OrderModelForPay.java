/*
 * Serializable order data handed to the payment step: the amount, supplier, warehouse, area and
 * address, a cash-on-delivery filter flag, an optional order number and an independent flag.
 * isFreeFee decides whether there is anything to pay.
 */
package com.synerel.sdk.pay.model.entity;

import com.synerel.sdk.base.utils.NumberUtils;

import java.io.Serializable;

/**
 * 支付用的订单model
 *
 */
public class OrderModelForPay implements Serializable {
    public String money;
    /**
     * The "0" and "VIP_NH" defaults hold only for the private no-argument constructor, because
     * both public constructors overwrite them, even with null.
     */
    public String suppliers="0";
    public String warehouse="VIP_NH";
    public String areaId;
    public String addressId;
    public boolean filterCashOnDelivery;
    public String orderSn;
    public int independent;

    private OrderModelForPay(){}

    /**
     * 判断金额是否不大于0
     */
    public boolean isFreeFee(){
        // The money string is parsed by NumberUtils.getDouble; for example, "0" or "-1.5" counts
        // as free, while "0.01" does not.
        return NumberUtils.getDouble(money)<=0;
    }

    public OrderModelForPay(String money, String suppliers, String warehouse, String areaId, String addressId, boolean filterCashOnDelivery, String orderSn, int independent) {
        this.money = money;
        this.suppliers = suppliers;
        this.warehouse = warehouse;
        this.areaId = areaId;
        this.addressId = addressId;
        this.filterCashOnDelivery = filterCashOnDelivery;
        this.orderSn = orderSn;
        this.independent = independent;
    }

    /**
     * This variant leaves orderSn null, for orders that do not have a number yet.
     */
    public OrderModelForPay(String money, String suppliers, String warehouse, String areaId, String addressId, boolean filterCashOnDelivery, int independent) {
        this.money = money;
        this.suppliers = suppliers;
        this.warehouse = warehouse;
        this.areaId = areaId;
        this.addressId = addressId;
        this.filterCashOnDelivery = filterCashOnDelivery;
        this.independent = independent;
    }

}
