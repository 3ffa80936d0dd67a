/*
 * Pay-type reply in which data.payments lists the methods the order allows.
 */
package com.synerel.sdk.pay.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPayTypeResponse extends BaseResponse {

	public Result data;

	public static class Result implements Serializable {
		public ArrayList<Payment> payments;
	}

	/**
	 * 一种支付方式；payId "33" 支付宝，"137" 微信，"-2" 银行卡，"8" 货到付款
	 */
	public static class Payment implements Serializable {
		public String payId;
		public String payName;
		/** 货到付款可POS机刷卡："1" */
		public String codPos;
		/** 货到付款可付现金："1" */
		public String codCash;

		/**
		 * Only the exact string "1" counts, so null, "0" or any other value gives false, and the
		 * same holds for isCODCash.
		 */
		public boolean isCODPos() {
			return "1".equals(codPos);
		}

		public boolean isCODCash() {
			return "1".equals(codCash);
		}
	}
}
