/*
 * Serializable product record used inside an order line, with nearly all values stored as Strings,
 * including prices, limits and flags, so numeric use needs parsing. OrderSizeInfo holds it as
 * productInfo, and OrderModel reads its id when listing goods ids.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsModel implements Serializable {

    public String id;

    public String name;

    public String brandId;

    public String brandName;

    // 商品图标
    public String smallImage;

    public String standard;

    public String miaosha;

    // 库存
    public String leavings;

    public String sizeId;

    public String sizeName;

    public String cateId;

    public String state;

    public String marketPrice;

    public String jalsaliaPrice;

    public String airForbit;

    public String isEffect;

    public String sn;

    public String supplierId;

    public String supplierName;

    public String supplierShippingFee;

    public String isBundle;

    public String flashPurchase;

    public String verId;

    // 采购方式
    public String saleStyle;

    public String hasInvoice;

    public String cartId;

    public String img_pre;

    // 重量
    public String weight;

    public String litterImage;

    /**
     * Purchase limits are Strings, so parse them before comparing and expect null when absent.
     */
    public String buyNumMin;

    public String buyNumMax;

    public String gangAoTai;

    public String tnewCateId;

    public String isOnline;

    public String warehouse;

    public String jitType;

    public String color;

    // sku列表
    public List<OrderGoodsSkuModel> sku_list;
    /**
     * sku_list above is not initialised, so it is null when no skus were supplied.
     */
    public String image;
    public String preName;
}
