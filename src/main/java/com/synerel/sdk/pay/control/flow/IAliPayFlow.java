/*
 * Replaceable handling for the no-client case, with AliPayFlow as one implementation.
 */
package com.synerel.sdk.pay.control.flow;

import android.content.Context;

public interface IAliPayFlow {

	/**
	 * 没有安装支付宝客户端时的处理
	 */
	void processNoAliClientInstalled(Context context);
}
