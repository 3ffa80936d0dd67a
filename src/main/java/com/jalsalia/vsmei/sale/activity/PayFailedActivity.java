/*
 * Reuses the inherited order-pay screen with a pay-failure layout, and records a statistics page
 * entry once creation has finished.
 */
package com.jalsalia.vsmei.sale.activity;

import android.os.Bundle;

import com.synerel.sdk.order.ui.OrderPayActivity;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;

public class PayFailedActivity extends OrderPayActivity  {
	
	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_pay_failed;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CpPage page = new CpPage(CpConfig.page_prefix + "pay_failure");
        CpPage.enter(page);
	}
   
}
