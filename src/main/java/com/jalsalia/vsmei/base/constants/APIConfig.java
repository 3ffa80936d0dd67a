/*
 * Holds the server endpoint URLs as mutable static strings built from one root. API_ROOT and
 * SESSION_API_ROOT are plain fields meant to be assigned first. initOtherApi then puts API_ROOT in
 * front of a fixed path for every other URL field. Until initOtherApi runs, those fields stay
 * null. Reassigning API_ROOT later has no effect on them until initOtherApi is called again.
 */
package com.jalsalia.vsmei.base.constants;

public class APIConfig {

	/**
	 * Base placed in front of every path in initOtherApi. SdkApiConfig.CartApi also reads it once,
	 * when that interface initializes, so set it before either is used.
	 */
	public static String API_ROOT = "";
	public static String SESSION_API_ROOT = "";
	public static String NEW_CMS_ARTICLE_GOODS_API_ROOT;
	public static String NEW_CMS_API_ROOT;

	public static String CIRCLE_API_ROOT;
	public static String ORDER_API_ROOT;
	public static boolean isAdTestId = false;

	public static String ORDER_API_ROOT_NEW;

	public static String GET_SERVER_TIME;

	public static String SALES_GET_HOMELAYOUT;

	public static String SALES_ONSALE_BRAND;
	/** 获得境内最近上新商品 **/
	public static String SALES_TOP_ONSALE_BRAND;

	/** 根据品牌ID或名称查找品牌商品列表（专场） **/
	public static String SALES_PRODUCT_LIST;

	/** 查找品牌详情 **/
	public static String SALES_BRAND_INFO_DETAIL;

	/** 查找保税品牌详情 **/
	public static String SALES_BRAND_HAITAO_INFO_DETAIL;

	/** 查找商品详情 **/
	public static String SALES_PRODUCT_DETAIL;

	/** 品牌授权书 **/
	public static String SALES_PRODUCT_AUTHORIZATION;
	/** 根据类别查询广告列表 **/
	public static String SALES_GET_HPS;
	/** 补丁更新地址 */
	public static String GET_PATCH_URL;

	/** 添加品牌收藏 **/
	public static String MY_FAVOR_BRAND_ADD;

	/** 删除品牌收藏 **/
	public static String MY_FAVOR_BRAND_DEL;

	/** 获取品牌收藏列表 **/
	public static String MY_FAVOR_BRAND_LIST;

	/** 获取商品收藏列表 **/
	public static String MY_FAVOR_PRODUCT_LIST;

	/** 版本检查 **/
	public static String VERSION_CHECK;

	/** 品牌推荐 **/
	public static String SUGGEST_GOOD_URL;

	/** 添加收藏商品 **/
	public static String MY_FAVOR_PRODUCT_DETTAIL_ADD;

	/** 删除收藏商品 **/
	public static String MY_FAVOR_PRODUCT_DETTAIL_DEL;

	/** search接口 */
	public static String SEARCH;

	/** search suggest */
	public static String SEARCH_SUGGEST;
	
	/**查询实时库存*/
	public static String GET_REAL_TIME_STOCK;

	/**广告位的广告*/
	public static String SALES_GET_ADS;

	/**
	 * Rebuilds every derived URL by plain string concatenation. Each path already starts with a
	 * slash, so API_ROOT must hold the root without a trailing slash: a root R gives
	 * R/vswm/serverTime for GET_SERVER_TIME. Calling it again after changing API_ROOT overwrites
	 * all these fields with the new root.
	 */
	public static void initOtherApi() {
		NEW_CMS_ARTICLE_GOODS_API_ROOT = API_ROOT + "/vswm/tags_goods_list/get";
		NEW_CMS_API_ROOT = API_ROOT + "/cms/invoke";
		CIRCLE_API_ROOT = API_ROOT + "/vswm/vips-mobile-operation-center-api";
		ORDER_API_ROOT = API_ROOT + "/neptune/order";
		ORDER_API_ROOT_NEW = API_ROOT + "/vswm/order/get_list_by_statusgroup/v1";
		GET_SERVER_TIME = API_ROOT + "/vswm/serverTime";
		SALES_GET_HOMELAYOUT = API_ROOT + "/vswm/homeLayout";
		SALES_ONSALE_BRAND = API_ROOT + "/neptune/brand/onsale";
		SALES_TOP_ONSALE_BRAND = API_ROOT + "/vswm/goods/onsale";
		SALES_PRODUCT_LIST = API_ROOT + "/vswm/goods/list/v1";
		SALES_BRAND_INFO_DETAIL = API_ROOT + "/neptune/brand/detail/v1";
		SALES_BRAND_HAITAO_INFO_DETAIL = API_ROOT + "/neptune/brand/detail_with_super_script_list/v1";
		SALES_PRODUCT_DETAIL = API_ROOT + "/neptune/goods/detail/v1";
		SALES_PRODUCT_AUTHORIZATION = API_ROOT + "/neptune/brand/supplier";
		MY_FAVOR_BRAND_ADD = API_ROOT + "/neptune/favorite/brand/add/v1";
		MY_FAVOR_BRAND_DEL = API_ROOT + "/neptune/favorite/brand/delete/v1";
		MY_FAVOR_BRAND_LIST = API_ROOT + "/neptune/favorite/brand/get/v1";
		MY_FAVOR_PRODUCT_LIST = API_ROOT + "/neptune/favorite/goods/get/v1";
		VERSION_CHECK = API_ROOT + "/version/check";
		SUGGEST_GOOD_URL = API_ROOT + "/neptune/brand/suggestion";
		MY_FAVOR_PRODUCT_DETTAIL_ADD = API_ROOT + "/neptune/favorite/goods/add/v1";
		MY_FAVOR_PRODUCT_DETTAIL_DEL = API_ROOT + "/neptune/favorite/goods/delete/v1";
		GET_PATCH_URL = API_ROOT + "/weimei/patchupdate";
		SEARCH_SUGGEST = API_ROOT + "/vswm/search/get_suggest_keyword";
		SEARCH = API_ROOT + "/vswm/search/get_search_result";
		GET_REAL_TIME_STOCK = API_ROOT+"/vswm/goods/real_time_stock";
		// Uses the same path as CIRCLE_API_ROOT, so both fields resolve to one endpoint.
		SALES_GET_ADS = API_ROOT + "/vswm/vips-mobile-operation-center-api";
	}

	/**
	 * Fixed request values and sizes for circle calls. Interface fields are implicitly public
	 * static final, so these are compile-time constants inlined into callers, and callers must be
	 * recompiled when a value changes.
	 */
	public interface CircleParams {
		public static final String OperationLike = "like";
		public static final String GetLikeNumber = "get_like_count";

		public static final int SizeLimit = 10;
		public static final int TwentySizeLimit = 20;

		public static final String SubTypeCollectNewsList = "like_article";
		public static final String SubTypeCollectQuestionList = "like_question";
	}

}
