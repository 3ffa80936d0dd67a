/*
 * Receives either the pay type the user picked or the user's cancel.
 */
package com.synerel.sdk.pay.control;

import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;

public interface SelectPayTypeCallback {

	void onPayTypeSelected(PayTypeSelectModel payTypeSelectModel);

	void onUserCanceled();
}
