/*
 * Screens that the order code can open. OrderController calls these, and OrderCreator.setOrderFlow
 * can put another implementation in place of the default OrderFlow.
 */
package com.synerel.sdk.order.control;

import android.content.Context;

public interface IOrderFlow {

	void enterOrderUnPaidList(Context context);

	void enterOrderAllList(Context context);

	void enterOrderPay(Context context);

	void enterOrderUnReceiveList(Context context);

	void enterOrderCommonDetail(Context context);

	void enterOrderUnReceiveDetail(Context context);

	void enterOrderUnPaidDetail(Context context);

	void enterPayFailedResult(Context context);

	void enterPayCancelResult(Context context);
}
