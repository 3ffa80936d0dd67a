/*
 * Paged product list query with filters on top of the shared sales fields.
 */
package com.jalsalia.vsmei.sale.model.request;

/**
 * 商品列表
 */
public class ProductListParam extends SalesBaseReqParam {

    public String sort;//筛选排序
    public int start;
    /**
     * Defaults to 20 per request.
     */
    public int limit = 20;
    public String brandId;
    public String catId;
    public String sizeName;
    public String stock;
}
