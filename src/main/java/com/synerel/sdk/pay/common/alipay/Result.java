/*
 * Splits a semicolon-separated payment result string into memo and result. Each value is taken
 * from between "key={" and the last "}" of its part.
 */
package com.synerel.sdk.pay.common.alipay;

/**
 * 支付宝返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {

	private String memo;

	private String result;

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			} else if (part.startsWith("result=")) {
				result = valueOf(part, "result");
			}
		}
		if (result == null || result.length() == 0) {
			result = memo;
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		if (!part.startsWith(prefix)) {
			return null;
		}
		// Example: "result={ok}" gives "ok", and a part with no closing brace gives the empty
		// string.
		int end = part.lastIndexOf("}");
		return end < prefix.length() ? "" : part.substring(prefix.length(), end);
	}

	/**
	 * 结果说明；没有结果时用 memo
	 */
	public String getResult() {
		return result;
	}
}
