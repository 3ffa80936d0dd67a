/*
 * Defines action name strings for warehouse location, data reloads, and the results of layout,
 * brand, ad, product detail and favourite requests.
 */
package com.jalsalia.vsmei.base.constants;

/**
 * Most values equal their field names. GET_BRAND_INFO_RESULT, ADD_PRODUCT_DETAIL_SUCCESS,
 * ADD_PRODUCT_DETAIL_FAILED and DEL_PRODUCT_DETAIL_SUCCESS hold different strings, so anything
 * comparing raw strings must use those values. All values are distinct and, as compile-time
 * constants, are inlined into callers.
 */
public class SalesActionConstant {

	/** 开始定位仓库 */
	public static final String START_LOCATION_WAREHOUSE = "START_LOCATION_WAREHOUSE";

	/** 更新某商品的仓库名称，全部 ，离你最近，保税仓 */
	public static final String UPDATE_WARE_HOUSE_NAME = "UPDATE_WARE_HOUSE_NAME";

	/** 重置仓库id为全部 */
	public static final String REST_WARE_HOUSE = "REST_WARE_HOUSE";

	/** 重新加载专场数据 **/
	public static final String RELOAD_HP_DATA = "RELOAD_HP_DATA";

	/** 获取homelayout成功 **/
	public static final String GET_HOMELAYOUT_RESULT = "GET_HOMELAYOUT_RESULT";

	/** 获取最近上新的品牌成功 **/
	public static final String GET_TOPSELL_BRANDS_SUCCESS = "GET_TOPSELL_BRANDS_SUCCESS";

	/** 获取所有品牌成功 */
	public static final String GET_BRANDS_SUCCESS = "GET_BRANDS_SUCCESS";

	/** 获取头部广告成功 **/
	public static final String GET_HP_SUCCESS = "GET_HP_SUCCESS";

	/** 获取广告成功 **/
	public static final String GET_AD_SUCCESS = "GET_AD_SUCCESS";

	/** 获取品牌详情成功 **/
	public static final String GET_BRAND_INFO_RESULT = "GET_PRODUCT_LIST_BRAND_INFO_RESULT";

	/** 获取品牌id的专场商品列表成功 **/
	public static final String GET_PRODUCT_LIST_MORE_SUCCESS = "GET_PRODUCT_LIST_MORE_SUCCESS";

	/** 获取商品详情成功 **/
	public static final String GET_PRODUCT_DETAIL_SUCCESS = "GET_PRODUCT_DETAIL_SUCCESS";

	/** 获取商品详情的限购信息 **/
	public static final String GET_PRODUCT_DETAIL_LIMIT_INFO = "GET_PRODUCT_DETAIL_LIMIT_INFO";

	/** 商品详情页查询是否已经收藏 */
	public static final String FIND_PRODUCT_DETAIL_ISFAVOUR = "FIND_PRODUCT_DETAIL_ISFAVOUR";

	/** 添加商品详情收藏 成功 */
	public static final String ADD_PRODUCT_DETAIL_SUCCESS = "ADD_MY_FAVOR_PRODUCT_DETAIL_SUCCESS";

	/** 添加商品详情收藏失败 */
	public static final String ADD_PRODUCT_DETAIL_FAILED = "ADD_MY_FAVOR_PRODUCT_DETAIL_FAILED";

	/** 删除我的收藏 成功 */
	public static final String DEL_PRODUCT_DETAIL_SUCCESS = "DEL_MY_FAVOR_DETAIL_PRODUCT_SUCCESS";

	/** 非自营商品详情页 面 */
	public static final String ADD_PRE_PRODUCT_WEBVIEW = "ADD_PRE_PRODUCT_WEBVIEW";
}
