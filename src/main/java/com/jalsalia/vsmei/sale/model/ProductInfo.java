/*
 * Serializable product summary with public fields. It differs in type from ProductDetail: here
 * sellTimeFrom, sellTimeTo and favoriate are strings and brandId is an int. Code that copies
 * values between the two must therefore convert them, not assign them directly.
 */
package com.jalsalia.vsmei.sale.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

    /**
     * A fixed ID keeps previously serialized objects readable after compatible field changes;
     * WMBrand declares the same value.
     */
    private static final long serialVersionUID = -7521273711733598835L;
    public String activeAgio;
    public String activePrice;
    public List<String> warehouses;
    public boolean saleOut;
    public List<String> smallImage;
    public String dcImageURL;
    public String imagePrefixURL;
    public String discount;
    public String gid;
    public String brandStoreSn;
    public String afterSaleInstruction;
    public List<String> descriptions;
    public String jalsaliaPrice;
    public String name;
    public String image;
    public String brandName;
    public int brandId;
    public String sn;
    public String agio;
    public String weight;
    public String stockType;
    public String newCatId;
    public String marketPrice;

    public String sizeTableHtml;

    public String imgPre;
    public List<String> largeImage;
    public List<String> middleImage;
    public List<PMSModel> pmsList;
    public String pmsActivityTips;

    public String sellTimeFrom;
    public String sellTimeTo;

    public String categoryName;

    public String favoriate;

    /**
     * Defaults of -1 for the index and empty strings for the brand names let an unset object be
     * told apart from 0 and avoid null checks on the names.
     */
    public int index_for_local = -1;
    public String brandCnName = "";
    public String brandEnName = "";


}
