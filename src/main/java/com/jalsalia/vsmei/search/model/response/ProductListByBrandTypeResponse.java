/*
 * Response for products filtered by category, holding them as a flat list.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.ProductInfo;

import java.util.List;

public class ProductListByBrandTypeResponse extends BaseResponse {

	public List<ProductInfo> data;
}
