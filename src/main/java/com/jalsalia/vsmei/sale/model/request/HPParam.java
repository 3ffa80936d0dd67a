package com.jalsalia.vsmei.sale.model.request;

/**
 * 描述：首页请求参数
 */
public class HPParam extends SalesBaseReqParam {
}
