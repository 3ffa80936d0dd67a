/*
 * Builds endpoint URLs for the category and product screens: the first two join API_ROOT with a
 * fixed path, and the third returns a separate root unchanged.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.base.constants.APIConfig;

public class SearchBrandApi {

	/** 获取分类层级 */
	public static String getBrandTypeUrl() {
		return APIConfig.API_ROOT + "/vswm/category/hierarchy/get/v1";
	}

	/** 根据品牌类型获取商品列表 */
	public static String getProductListByBrandTypeUrl() {
		return APIConfig.API_ROOT + "/vswm/goods/get_by_category/v1";
	}

	/** 通过功效筛选获取商品列表 */
	public static  String getProductListByEffectUrl(){
		return APIConfig.NEW_CMS_ARTICLE_GOODS_API_ROOT;
	}

}
