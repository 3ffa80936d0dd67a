/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. There is no
 * Alipay client or server behind it: pay() takes no money and answers "not paid" (resultStatus
 * 4000), unless a test has set the answer with setResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String sResultStatus = "4000";

	public PayTask(Activity activity) {
	}

	/**
	 * Answers in Alipay's result format; the status starts at offset 14.
	 */
	public String pay(String orderInfo) {
		String status = sResultStatus;
		String memo = "9000".equals(status) ? "" : "支付未完成";
		return "resultStatus={" + status + "};memo={" + memo + "};result={}";
	}

	/** For tests only: the status the next pay() calls answer ("9000" paid, "6001" cancelled). */
	public static void setResultStatus(String status) {
		sResultStatus = status;
	}
}
