/*
 * Product list response with two lists, products and PMS entries, both starting empty instead of
 * null.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class ProductListResult extends BaseResponse {

	public List<ProductInfo> data = new ArrayList<>();//商品列表
	public List<PMSModel> pmsList = new ArrayList<>();//PMS 数据
}
