/*
 * Collects app-wide settings: page sizes, ad zone ids and storage key names. It also holds mutable
 * runtime values such as the debug flag, API key, service addresses and emoji set.
 */
package com.jalsalia.vsmei.base.constants;

import com.jalsalia.vsmei.base.emoji.Emoji;

public class WeimeiConfig {
	/** 每次请求的商品数量 */
	public static final int PRODUCT_LIST_SIZE_PER_PAGE = 40;

	/**
	 * Half the size of PRODUCT_LIST_SIZE_PER_PAGE: 20 against 40.
	 */
	public static final int EFFECT_PRODUCT_LIST_SIZE_PER_PAGE = 20;

	/** 测试时 可以 显示相关数据和警告提醒 */
	public static boolean isDebug = true;

	public static String WM_API_KEY = "";

	public static String MQTT_SERVICE = "";

	public static String PUSH_REGISTER_URL = "";

	/**
	 * Stays null until some code assigns it, so readers must check for null before use.
	 */
	public static Emoji emoji = null;

	/** 终端类型 */
	public static final String CLIENT_TYPE = "android";

	/** 广告上传的zoneId */
	public static final String SALES_AD_ZONEID = "159";

	/** 认识美丽区广告 */
	public static final String CIRCLE_SPECIAL_AD_ZONEID = "164";
	/** 专题区的贴片广告 */
	public static final String CIRCLE_SPECIAL_INSERT_AD_ZONEID = "254";

	/** latitude Key */
	public static final String LATITUDE_KEY = "latitude_key";
	/** latitude Default Value */
	public static final String LATITUDE_DEFAULT = "";

	/** longitude Key */
	public static final String LONGITUDE_KEY = "longitude_key";

	/** longitude Default Value */
	public static final String LONGITUDE_DEFAULT = "";

	/** 初始化城市表 版本 */
	public static final String CITY_VERSION = "city_new_version";
	/** 城市仓库 */
	public static final String WAREHOUSE_JSON = "warehouse_new_json";

	/** 仓库弹出popWindow */
	public static final int WARE_POP_RETURN = 11;

	/**
	 * Differs from WeimeiConstants.APP_NAME, which holds another value, so the two are not
	 * interchangeable.
	 */
	public static final String APP_NAME = "vswm_android";

	// 统计相关
	/** 应用来源 */
	public static final String APP_SOURCE = "weimei_android";
}
