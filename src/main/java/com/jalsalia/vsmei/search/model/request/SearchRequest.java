/*
 * Keyword search parameters sent as one request; paging starts at page 1 with pageSize 20, and
 * keyword and warehouse default to empty strings rather than null.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class SearchRequest extends BaseRequest {

	// 必填 keyword(String)：关键词
	//
	// warehouse(String)：仓库不填则为全国发货
	//
	// page(number)：当前页，默认为1
	//
	// hasStock(number)： 是否有库存，默认为0,（int）hasStock=0不分有无库存
	// hasStock=1，无货商品
	public String keyword = "";

	public String warehouse = "";

	public int page = 1;

	public int hasStock = 0;

	public int pageSize = 20;
}
