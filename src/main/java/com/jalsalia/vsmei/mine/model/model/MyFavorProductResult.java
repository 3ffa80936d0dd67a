/*
 * Serializable record for one favourite product, mixing brand-level fields with product fields
 * such as name, gid, prices and stock type. Every field is public and a String except the boolean
 * saleOut, which defaults to false.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class MyFavorProductResult implements Serializable {

    public String brandStoreSn;

    public String futureBrand;

    public String brandNameEng;

    public String agio;

    /**
     * Kept as a String, unlike the long sell-time fields in MyFavorBrandResult, so comparisons
     * need parsing first.
     */
    public String sellTimeTo;

    public String brandId;

    public String brandNamePinyin;

    // 用于UI出现哪个类型
    public String saleType;

    public String discount;

    public String favorite;

    public String likeCount;

    public String brandDescription;

    public String lastModifyTime;

    public String addOperator;

    public String lastModifyOperator;

    public String brandLogo;

    public String brandUrl;

    public String sellTimeFrom;

    public String addTime;

    public String mobileShowFrom;

    public String mobileShowTo;

    public String warehouse;

    public String brandLevel;

    public String name;
    public String gid;

    public String marketPrice;
    public String jalsaliaPrice;

    public boolean saleOut;

    public String imageURL;
    public String mobileImageTwo;

    public String stockType;

    public String size_id;

}
