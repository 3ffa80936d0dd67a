/*
 * Reply of PayManager.aliPay. It gives a status, the payment content fields, their sign and
 * pay_sn, and its nested Content keeps the snake_case names such as out_trade_no and total_fee.
 */
package com.synerel.sdk.pay.model.response;

import java.io.Serializable;

/**
 * 支付宝客户端支付参数；status "-1" 为出错
 */
public class AlipayResponse extends BaseResponse {

	public String status;

	public Content content;

	public String sign;

	public String pay_sn;

	public static class Content implements Serializable {
		public String partner;
		public String seller_id;
		public String out_trade_no;
		public String subject;
		public String body;
		public String total_fee;
		public String notify_url;
		public String service;
		public String payment_type;
		public String seller;
		public String extern_token;
		public String _input_charset;
		public String it_b_pay;
		public String show_url;
		public String sign_type;
	}
}
