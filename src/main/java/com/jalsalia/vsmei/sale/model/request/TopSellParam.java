/*
 * Top-seller list parameters whose pageSize is a string defaulting to "1".
 */
package com.jalsalia.vsmei.sale.model.request;

/**
 * TOP畅销品列表接口
 */
public class TopSellParam extends SalesBaseReqParam {

    public String pageSize = "1";
}
