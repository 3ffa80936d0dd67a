/*
 * Serializable record for one favourite brand, with every field public and mostly String; only
 * sellTimeFrom and sellTimeTo are longs, so they default to 0 rather than null.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class MyFavorBrandResult implements Serializable {

    public String brandStoreSn;

    public String futureBrand;

    public String brandNameEng;

    public String agio;

    public String brandId;

    public String brandNamePinyin;

    // 用于UI出现哪个类型
    public String saleType;

    public String brandName;

    public String brandLevel;

    public String likeCount;

    public String brandDescription;

    public String lastModifyTime;

    public String addOperator;

    public String mobileImageOne;

    public String mobileImageTwo;

    public String lastModifyOperator;

    public String brandLogo;

    public String brandUrl;

    /**
     * A long here, whereas MyFavorProductResult keeps the same field as a String.
     */
    public long sellTimeFrom;

    public String addTime;

    public long sellTimeTo;

    public String mobileShowFrom;

    public String mobileShowTo;

    public String warehouse;

}
