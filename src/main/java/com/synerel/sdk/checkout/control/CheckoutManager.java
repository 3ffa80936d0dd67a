/*
 * Builds checkout info URLs from the configured domain and issues GET requests parsed into
 * CheckoutInfoResult. The endpoint is chosen by the parameter type.
 */
package com.synerel.sdk.checkout.control;

import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.checkout.model.request.CheckoutHaitaoInfoParam;
import com.synerel.sdk.checkout.model.request.CheckoutInfoParam;
import com.synerel.sdk.checkout.model.result.CheckoutInfoResult;

/**
 * 结算信息（金额、运费、能否开发票）的接口
 */
public class CheckoutManager {

	/** 结算信息 */
	public static String getCheckoutInfoUrl() {
		return BaseConfig.DOMAIN + "/neptune/checkout/get_info/v1";
	}

	/** 保税商品立即购买的结算信息 */
	public static String getHaitaoCheckoutInfoUrl() {
		return BaseConfig.DOMAIN + "/neptune/checkout/get_haitao_info/v1";
	}

	/**
	 * The overload is chosen at compile time by parameter type. Both parse into
	 * CheckoutInfoResult, so callers handle one result type for either endpoint.
	 */
	public void requestCheckoutInfo(CheckoutInfoParam param, VipAPICallback callback) {
		AQueryCallbackUtil.get(getCheckoutInfoUrl(), param, CheckoutInfoResult.class, callback);
	}

	public void requestCheckoutInfo(CheckoutHaitaoInfoParam param, VipAPICallback callback) {
		AQueryCallbackUtil.get(getHaitaoCheckoutInfoUrl(), param, CheckoutInfoResult.class, callback);
	}
}
