/*
 * Flat, mutable holder for one product's detail values, extending CacheBean; callers write and
 * read its public fields directly, and the class has no logic of its own.
 */
package com.jalsalia.vsmei.sale.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.ProductDetail;
import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailCacheBean extends CacheBean {

    /**
     * Left null until assigned, unlike the image lists below.
     */
    public List<ProductDetail.GoodDescription> descriptions;

    public String name;
    public boolean saleOut;
    public boolean offShelf;
    public String gid;
    public String jalsaliaPrice;
    public String agio;
    public String marketPrice;
    public String stockType;
    public int deliveryTime;
    public String brandName;
    public String brandId;
    public String detailImg;
    public String sizeTableHtml;
    public long targetDeliveryDate;
    public boolean favoriate;
    public int cp_from;
    public String discount;
    /**
     * These flags start false and must be set explicitly by whoever fills the bean.
     */
    public boolean isWakeUp = false;
    public boolean isHaitao = false;
    public BrandInfoModel brandInfoModel;
    public String buyReason;//建议购买理由
    public String isWarmup;

    public String activePrice;//促销价
    /**
     * Image lists start empty rather than null, so callers can iterate or add without a null
     * check.
     */
    public List<String> headImgList = new ArrayList<>();
    public boolean isDirectCheckOut = false;
    public String imagePrefixURL;
    public String activeAgio;
    public List<String> middleImageList = new ArrayList<>();
    public List<PMSModel> pmsList;//PMS 数据
    public String pmsActivityTips;//灵活运营提示

    /**
     * Unlike the other flags, makeUp defaults to true.
     */
    public boolean makeUp = true;
    public long sellTimeFrom;
    public long sellTimeTo;
    public String goods_rank;
}
