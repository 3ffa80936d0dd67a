/*
 * Product detail parameters: the shared sales fields plus one gid.
 */
package com.jalsalia.vsmei.sale.model.request;

/**
 * 商品详情页接口
 */
public class ProductDetailParam extends SalesBaseReqParam {

    public String gid;//商品skuID
}
