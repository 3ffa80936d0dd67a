package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 添加分类列表右边的品牌
 */
public class BrandTypeDataRequestDetailModel extends BaseRequest {

	// five_category_id(String)：五级分类id
	//
	// four_category_id(String)：四级分类id

	// 必填 category_id(String)：分类id
	//
	// hierarchy_id(number)：分类层级id
	//
	// sort(String)：排序字段（默认新品升序）

}
