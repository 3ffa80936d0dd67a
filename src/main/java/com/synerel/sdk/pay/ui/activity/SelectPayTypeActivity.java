/*
 * Stand-alone screen for choosing a pay type, fed by the order that PayController holds. With no
 * order it closes at once. The confirm button hands the fragment's choice to the controller and
 * finishes. onDestroy then always dispatches null, which is how a close without confirming reaches
 * the controller.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;

/**
 * 单独的支付方式选择页：确定后把选中的方式交给 PayController，未确定就关闭视为取消
 */
public class SelectPayTypeActivity extends BaseActivity {

	protected PayTypeSelectFragment mPayTypeSelectFragment;

	public static void startMe(Context context) {
		context.startActivity(new Intent(context, SelectPayTypeActivity.class));
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_select_paytype;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Returning right after finish leaves mPayTypeSelectFragment null, which the click handler
		// allows for.
		OrderModelForPay model = PayCreator.getPayController().getSelectPayTypeOrderModelForPay();
		if (model == null) {
			finish();
			return;
		}
		mPayTypeSelectFragment = Pay.generatPayTypeView(getSupportFragmentManager(), R.id.root_container, model);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.paytyp_bt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection is read from the fragment at click time; a missing fragment
				// dispatches null.
				PayCreator.getPayController().dispatchSelectPayType(mPayTypeSelectFragment == null ? null
						: mPayTypeSelectFragment.getPayTypeSelectModel());
				finish();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs on every destroy, including after a confirm, in which case it comes after the
		// confirm's dispatch.
		PayCreator.getPayController().dispatchSelectPayType(null);
	}
}
