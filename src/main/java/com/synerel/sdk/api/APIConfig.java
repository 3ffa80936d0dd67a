/*
 * Holds every server endpoint as a mutable static string. The DOMAIN URLs are built once by their
 * field initializers and have no reload method, so they keep the host read at class load. The
 * session URLs are assigned only by reloadSessionUrl. The static block runs it after the field
 * initializers, and callers run it again after changing SESSION_DOMAIN. Each URL is its domain
 * followed by a fixed path ending in a version segment.
 */
package com.synerel.sdk.api;

import com.synerel.sdk.base.utils.BaseConfig;

/**
 * Endpoints of the SDK and the wallet, under BaseConfig.DOMAIN and, for the session ones,
 * BaseConfig.SESSION_DOMAIN. Both domains are read when this class loads, so the application sets
 * them first; reloadSessionUrl() follows a later change of SESSION_DOMAIN.
 */
public class APIConfig {

	/** 优惠券列表 */
	public static String GET_COUPON_LIST = BaseConfig.DOMAIN + "/neptune/coupon/get_list/v1";
	/** 可用优惠券 */
	public static String GET_USABLE_COUPON_LIST = BaseConfig.DOMAIN + "/neptune/coupon/get_usable_list/v1";
	/** 品牌优惠券 */
	public static String GET_BRANDID_COUPON_LIST = BaseConfig.DOMAIN + "/neptune/coupon/get_brand_list/v1";
	/** 保税优惠券 */
	public static String GET_HAITAO_COUPON_LIST = BaseConfig.DOMAIN + "/neptune/coupon/get_haitao_list/v1";
	/** 礼品卡 */
	public static String GET_GIFTCARD = BaseConfig.DOMAIN + "/neptune/giftcard/get/v1";
	/** 激活码 */
	public static String GET_ACTCODE = BaseConfig.DOMAIN + "/neptune/coupon/get_actcode/v1";
	/** 领取优惠券 */
	public static String POST_DRAWCOUPONS = BaseConfig.DOMAIN + "/neptune/coupon/draw/v1";
	/** 订单列表 */
	public static String GET_ORDERS = BaseConfig.DOMAIN + "/neptune/order/get_list/v1";
	/** 订单详情 */
	public static String GET_ORDER_DETAIL = BaseConfig.DOMAIN + "/neptune/order/detail/v1";
	/** 创建订单 */
	public static String POST_CREATE_ORDER = BaseConfig.DOMAIN + "/neptune/order/create/v1";
	/** 创建保税订单 */
	public static String POST_CREATE_HAITAO_ORDER = BaseConfig.DOMAIN + "/neptune/order/create_haitao/v1";
	/** 取消订单 */
	public static String POST_CANCEL_ORDER = BaseConfig.DOMAIN + "/neptune/order/cancel/v1";
	/** 收货地区及其仓库 */
	public static String GET_AREA_WAREHOUSE = BaseConfig.DOMAIN + "/neptune/common/area_warehouse/v1";
	/** 钱包 */
	public static String GET_WALLET_BASE_INFO = BaseConfig.DOMAIN + "/neptune/wallet/base_info/v1";
	/**
	 * The wallet endpoints below, like the one above, all sit under /neptune/wallet on DOMAIN.
	 */
	public static String GET_WALLET_DETAIL = BaseConfig.DOMAIN + "/neptune/wallet/detail/v1";
	public static String GET_WALLET_BIND_VERCODE = BaseConfig.DOMAIN + "/neptune/wallet/bind_phone/verify_code/v1";
	public static String POST_WALLET_BIND_PHONE = BaseConfig.DOMAIN + "/neptune/wallet/bind_phone/v1";
	public static String POST_WALLET_GET_SETPASSWORD_VERIFYCODE = BaseConfig.DOMAIN + "/neptune/wallet/set_password/verify_code/v1";
	public static String GET_BANK_CARD_INFO = BaseConfig.DOMAIN + "/neptune/wallet/bank_card/info/v1";
	public static String GET_SEND_BIND_CARD_VERIFY_CODE = BaseConfig.DOMAIN + "/neptune/wallet/bank_card/verify_code/v1";
	public static String POST_BIND_BANK_CARD = BaseConfig.DOMAIN + "/neptune/wallet/bank_card/bind/v1";
	public static String POST_WITHDRAW_APPLY = BaseConfig.DOMAIN + "/neptune/wallet/withdraw/apply/v1";
	public static String GET_CANDIDATE_USER_NAME = BaseConfig.DOMAIN + "/neptune/wallet/candidate_user_name/v1";
	public static String GET_BANK_LIST = BaseConfig.DOMAIN + "/neptune/wallet/bank/list/v1";
	/**
	 * Despite its name, this points under the wallet path. The only other area endpoint in this
	 * class is GET_AREA_WAREHOUSE.
	 */
	public static String GET_AREA_LIST = BaseConfig.DOMAIN + "/neptune/wallet/area/list/v1";
	public static String GET_CITY_LIST = BaseConfig.DOMAIN + "/neptune/wallet/city/list/v1";
	public static String GET_BRANCH_BANK_LIST = BaseConfig.DOMAIN + "/neptune/wallet/branch_bank/list/v1";

	/** 登录 */
	public static String POST_SESSION_SECURE_CHECK;
	/**
	 * These stay null until the static block runs. Being non-final, each one is reassigned on
	 * every reload.
	 */
	public static String POST_SESSION_LOGIN;
	public static String POST_SESSION_OTHER_LOGIN;
	public static String POST_SESSION_REGISTER;
	public static String POST_SESSION_REGISTER_V2;
	public static String GET_VERFY_CODE;
	public static String VALIDATE_VERFY_CODE;
	public static String GET_SESSION_PASSWORD_GET_RESET_VERIFICATION_CODE;
	public static String POST_SESSION_PASSWORD_RESET;
	public static String REVOKE_TOKEN;

	static {
		// Static initializers run in textual order, so this runs after the field initializers
		// above, and the session URLs are set as soon as the class is initialized.
		reloadSessionUrl();
	}

	/**
	 * Rebuilds all ten session URLs from the current SESSION_DOMAIN and leaves the DOMAIN-based
	 * ones untouched. For example, with SESSION_DOMAIN "D", POST_SESSION_LOGIN becomes
	 * "D/session/login/v1".
	 */
	public static void reloadSessionUrl() {
		POST_SESSION_SECURE_CHECK = BaseConfig.SESSION_DOMAIN + "/session/secure_check/v1";
		POST_SESSION_LOGIN = BaseConfig.SESSION_DOMAIN + "/session/login/v1";
		POST_SESSION_OTHER_LOGIN = BaseConfig.SESSION_DOMAIN + "/session/other_login/v1";
		POST_SESSION_REGISTER = BaseConfig.SESSION_DOMAIN + "/session/register/v1";
		// The same register path as the line above, but with version v2; both fields are kept side
		// by side.
		POST_SESSION_REGISTER_V2 = BaseConfig.SESSION_DOMAIN + "/session/register/v2";
		// This and VALIDATE_VERFY_CODE sit under the register path, while the reset code below has
		// its own password path.
		GET_VERFY_CODE = BaseConfig.SESSION_DOMAIN + "/session/register/get_verify_code/v1";
		VALIDATE_VERFY_CODE = BaseConfig.SESSION_DOMAIN + "/session/register/validate_verify_code/v1";
		GET_SESSION_PASSWORD_GET_RESET_VERIFICATION_CODE = BaseConfig.SESSION_DOMAIN + "/session/password/get_reset_verify_code/v1";
		POST_SESSION_PASSWORD_RESET = BaseConfig.SESSION_DOMAIN + "/session/password/reset/v1";
		REVOKE_TOKEN = BaseConfig.SESSION_DOMAIN + "/session/revoke_token/v1";
	}
}
