/*
 * Serializable record of a hand-picked product with public string fields for ids, names, images
 * and prices.
 */
package com.jalsalia.vsmei.sale.model;

import java.io.Serializable;

public class SalesHandPickedDataItem implements Serializable {

    public String id;
    public String agio;
    public String name;
    public String brand_id;
    public String brand_name;
    public String image;
    public String small_image;
    public String market_price;
    public String discout;
    public String jalsalia_price;
    public String upload_image;
    public String goods_date;
    /**
     * Unlike the other fields these are long values, so they default to 0 rather than null.
     */
    public long goods_time_from;
    public long goods_time_to;

}
