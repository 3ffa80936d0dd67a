/*
 * Brand query parameters: a single brandId or a brandIdList string, plus the shared sales fields.
 */
package com.jalsalia.vsmei.sale.model.request;

/**
 * 品牌列表
 */
public class BrandInfoParam extends SalesBaseReqParam {

    public String brandId;
    public String brandIdList;
}
