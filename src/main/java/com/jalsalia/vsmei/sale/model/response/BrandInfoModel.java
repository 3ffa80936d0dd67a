/*
 * Serializable description of one brand, with image, vendor, display window, sale time, corner
 * mark and warehouse fields.
 */
package com.jalsalia.vsmei.sale.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandInfoModel implements Serializable {
    public String brandId;
    public String brandName;
    public String mimsId;
    public String mobileImageTwo;
    public String mobileImageOne;
    public String agio;
    public String brandStoreSn;
    public String vendorName;
    public String vendorCode;
    public String warehouse;
    public String brandCateId;
    public String mobileShowFrom;
    public String mobileShowTo;
    /**
     * Entries are SupplierModel, which is also Serializable, so they can be serialized together
     * with the brand.
     */
    public List<SupplierModel> superScriptList;
    public long sellTimeFrom;
    public long sellTimeTo;
    public String isInd;//唯品国际标识
    public boolean hiTao;//海淘
    public String isWarmup;
    public int sale_style;
}
