/*
 * Screens of the payment flow: the pay type choice, the three pay methods for an order number, and
 * the bank-change activity.
 */
package com.synerel.sdk.pay.control.flow;

import android.content.Context;

public interface IPayFlow {

	void enterSelectPayType(Context context);

	void enterWeiXinPay(Context context, String orderSn);

	void enterAliPay(Context context, String orderSn);

	void enterBankCardPay(Context context, String orderSn);

	Class getChangeBankActivityClass();
}
