/*
 * Serializable product detail record made only of public fields: prices and discounts as strings,
 * the sale window as long values, image lists, PMSModel entries and a list of name/value
 * descriptions. No serialVersionUID is declared, so Java derives the stream ID from the class
 * shape, and adding or removing a field changes it.
 */
package com.jalsalia.vsmei.sale.model;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {


    public List<String> largeImage;
    public List<PMSModel> pmsList;
    public boolean hiTao;
    public String activeAgio;
    public boolean saleOut;
    public String sizeTableHtml;
    public String agio;
    public String stockType;
    public String brandName;
    public String activePrice;
    public int deliveryTime;
    public String jalsaliaPrice;
    public long targetDeliveryDate;
    public boolean offShelf;

    public List<GoodDescription> descriptions;

    public String name;
    public boolean makeUp;

    public String gid;

    public boolean favoriate;
    public List<String> middleImage;
    public String marketPrice;
    public String isWarmup;

    public String imagePrefixURL;
    public long sellTimeFrom;
    public long sellTimeTo;
    public List<String> smallImage;
    public String dcImageURL;
    public String pmsActivityTips;
    public int independent;
    public String discount;
    public String brandId;

    /**
     * Implements Serializable because the descriptions list must serialize along with its
     * ProductDetail.
     */
    public static class GoodDescription implements Serializable {
        public String name;
        public String value;
    }
}
