/*
 * One top-seller product row; all values, including prices, counts and the sale-out flag, are
 * strings and need parsing before any arithmetic.
 */
package com.jalsalia.vsmei.sale.model.response;

public class TopSellBrand{
    public String brand_id;
    public String agio;
    public String cat_id;
    public String end_time;
    public String market_price;
    public String product_id;
    public String product_name;
    public String small_image;
    public String jalsalia_price;
    public String sale_count;
    public String sale_out;
    public String merchandise_sn;
}
