/*
 * Serializable delivery address for an order, with contact, region and id fields. isDefault and
 * isCurrent are booleans that default to false.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class OrderAddressInfo implements Serializable {

    public String address;

    public String addressId;

    public String areaId;

    public String areaName;

    public String consignee;

    public String countryId;

    public String idcard;

    public String mobile;

    public String postCode;

    public String remark;

    /** 物流时间 */
    public String transportDay;

    public String telephone;

    public String userId;

    /**
     * Independent of isCurrent, so both may be true or false together.
     */
    public boolean isDefault;

    /** 用于勾选当前订单地址 */
    public boolean isCurrent;

}
