/*
 * Builds each pay endpoint by appending a fixed path to BaseConfig.DOMAIN, e.g. DOMAIN +
 * "/neptune/pay/pay/v1".
 */
package com.synerel.sdk.pay.manager.api;

import com.synerel.sdk.base.utils.BaseConfig;

/**
 * 支付接口地址
 */
public class PayApi {

	/** 支付（取客户端支付参数，或网页支付的页面） */
	public static String getPayUrl() {
		return BaseConfig.DOMAIN + "/neptune/pay/pay/v1";
	}

	/** 订单可用的支付方式 */
	public static String getPayTypeUrl() {
		return BaseConfig.DOMAIN + "/neptune/pay/get_pay_types/v1";
	}

	/** 银行卡支付的银行列表 */
	public static String getBankListUrl() {
		return BaseConfig.DOMAIN + "/neptune/pay/get_bank_list/v1";
	}
}
