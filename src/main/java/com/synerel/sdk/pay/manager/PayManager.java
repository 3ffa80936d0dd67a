/*
 * Sends pay requests through AQueryCallbackUtil, which parses each reply into the given response
 * class for the callback.
 */
package com.synerel.sdk.pay.manager;

import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.pay.manager.api.PayApi;
import com.synerel.sdk.pay.model.request.GetBankListRequest;
import com.synerel.sdk.pay.model.request.GetPayTypeRequest;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.model.response.AlipayResponse;
import com.synerel.sdk.pay.model.response.GetBankListResponse;
import com.synerel.sdk.pay.model.response.GetPayTypeResponse;
import com.synerel.sdk.pay.model.response.WeixinPayResponse;

/**
 * 支付接口
 */
public class PayManager {

	/**
	 * The pay types and the bank list are fetched with GET.
	 */
	public void getPayTypes(GetPayTypeRequest request, VipAPICallback callback) {
		AQueryCallbackUtil.get(PayApi.getPayTypeUrl(), request, GetPayTypeResponse.class, callback);
	}

	/**
	 * Alipay and WeChat payment both POST to the same pay URL. Only the response class used to
	 * parse the reply differs.
	 */
	public void aliPay(PayRequest request, VipAPICallback callback) {
		AQueryCallbackUtil.post(PayApi.getPayUrl(), request, AlipayResponse.class, callback);
	}

	public void weixinPay(PayRequest request, VipAPICallback callback) {
		AQueryCallbackUtil.post(PayApi.getPayUrl(), request, WeixinPayResponse.class, callback);
	}

	public void getBankList(GetBankListRequest request, VipAPICallback callback) {
		AQueryCallbackUtil.get(PayApi.getBankListUrl(), request, GetBankListResponse.class, callback);
	}
}
