/*
 * Holds shared message result codes and bundle keys, storage paths, and share and download URLs.
 * It also holds preference keys, cart action names and article type names.
 */
package com.jalsalia.vsmei.base.constants;

import android.os.Environment;

public class WeimeiConstants {
	/**
	 * 1 marks success and 0 marks failure.
	 */
	public static final int MESSAGE_SUCCESS = 1;
	public static final int MESSAGE_FAIL = 0;

	public static final String MESSAGE_CODE = "message_code";
	public static final String MESSAGE_CONTENT = "message_content";
	public static final String MESSAGE_DATA = "message_data";
	public static final String MESSAGE_COUPONSN = "message_couponsn";

	/** 视频UV */
	public static final String VIDEO_UV = "41c9905034";

	/**
	 * Not a compile-time constant. It is computed once, at class initialization, from the external
	 * storage directory, so the path stays fixed for the process.
	 */
	public static final String fileDir = Environment.getExternalStorageDirectory().getPath() + "/VipBeauty";
	/**
	 * Ends with a slash, so a file name can be appended directly, as in CircleFileDir + name.
	 */
	public static final String CircleFileDir = fileDir + "/CircleImgs/";

	/**
	 * Differs from WeimeiConfig.APP_NAME, so callers must pick the class whose value they need.
	 */
	public static final String APP_NAME = "xinweimei_android";

	public static final String PAGE_BASE_EXCHANGEMODEL = "BaseExchangeModel";

	/**
	 * Mutable and not set here. Whatever code assigns them determines the brand share, product
	 * share and download links.
	 */
	public static String BRAND_SHARE_URL = "";
	public static String PRODUCT_SHARE_URL = "";
	public static String APP_DOWNLOAD_URL = "";

	public interface PREFERENCES_KEYS {
		// 是否是第一次进入应用
		public static final String FIRST_RUN_KEY = "first_run_key";

		public static final String NEED_USE_HELP_KEY_2 = "need_use_help_key_2";

		/** 专场标题栏向下箭头的动画 */
		public static final String FIRST_SALES_TITLE_ARROW_ANIM = "first_sales_title_arrow_anim";

		public static final String VIDEO_CLICK_PLAY_PROMPT = "video_click_play_prompt";

		public static final String PRODUCT_DETAIL_SCALE_HELP = "product_detail_scale_help";

		public static final String FIST_SHOW_SALE_FRAGMENT_GUIDE = "fist_show_sale_fragment_guide";

		public static final String FIST_SHOW_FENLEI_GUIDE = "fist_show_fenlei_guide";

	}

	public interface PublicModuleBroadCastActions {
		/** 添加商品 */
		String CART_ADD = "cart_add";

		/** 更新 */
		String CART_REFRESH = "cart_refresh";

		/** 购物车最后5分钟提醒 更新 */
		String CART_LAST_FIVE_MINUTES = "cart_last_five_minutes";
	}

	public interface ARTICLE_TYPES {
		public static final String ARTICLE = "article";
		public static final String ACTIVITY = "weimei_activity";
		public static final String QUESTION = "question";
		public static final String QIANGOU = "weimei_qianggou";
		public static final String EVALUATE = "evaluate";
	}
}
