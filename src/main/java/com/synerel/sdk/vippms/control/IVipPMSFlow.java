/*
 * Entry points to the PMS screens; the Haitao one also takes the goods being bought.
 */
package com.synerel.sdk.vippms.control;

import android.content.Context;

import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;

public interface IVipPMSFlow {

	void enterPMS(Context context);

	void enterSelectPMS(Context context);

	void enterSelectHaitaoPMS(Context context, HaitaoGoodsInfo goodsInfo);
}
