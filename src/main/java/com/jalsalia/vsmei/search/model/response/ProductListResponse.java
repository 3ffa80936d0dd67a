/*
 * Product list response whose data wraps one page of goods together with an integer count.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.ProductInfo;

import java.util.List;

public class ProductListResponse extends BaseResponse {

	public DataList data;

	public static class DataList {

		public List<ProductInfo> goods_list;

		public int count;
	}
}
