/*
 * Runs a WeChat payment with no layout of its own. initData checks the WeChat client: when it is
 * missing or unsupported, a dialog whose button reports failure is shown. Otherwise the
 * controller's weixinPay starts the flow. The activity then waits for the two broadcasts listed in
 * provideBroadcastActions. The params broadcast builds a PayReq from WeixinPayParamsCacheBean and
 * sends it to WeChat. The pay broadcast maps WeChat's errCode to a result. Every outcome ends in
 * sendPayResult, which broadcasts locally and finishes.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.custom.PaySupport;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：检查微信客户端，取支付参数后交给微信；微信的结果（"vip.weixin.pay"，errCode）转成支付结果广播
 */
public class WeixinPayActivity extends BaseActivity {

	@Override
	protected int provideLayoutResId() {
		return 0;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Only the two listed states stop the flow; any other state value goes on to pay.
		int state = PayUtils.checkWeixinPayClientState(this);
		if (state == PayUtils.CLIENT_STATE_NOT_EXIST) {
			showClientTip(R.string.pay_wx_pay_client_unexist_tip_title, R.string.pay_wx_pay_client_unexist_tip_message,
					R.string.pay_wx_pay_client_unexist_tip_confirm);
		} else if (state == PayUtils.CLIENT_STATE_EXIST_NOT_SUPPORT) {
			showClientTip(R.string.pay_wx_pay_client_unsupport_tip_title, R.string.pay_wx_pay_client_unsupport_tip_message,
					R.string.pay_wx_pay_client_unsupport_tip_confirm);
		} else {
			PayCreator.getPayController().weixinPay(this);
		}
	}

	protected void showClientTip(int title, int message, int confirm) {
		// The dialog's single button reports failure and closes the activity.
		new CustomDialogBuilder(this).title(title).text(message).midBtn(confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendPayResult(Pay.PAY_RESULT_FAIL);
			}
		}).build().show();
	}

	@Override
	protected String[] provideBroadcastActions() {
		// Both actions come back through the base class's onReceiveBroadcast; nothing else is
		// handled here.
		return new String[] { PayConstants.ACTIONS.ACTION_GET_WEIXIN_PAY_PARAMS, PayConstants.ACTIONS.ACTION_WEIXIN_PAY };
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		if (PayConstants.ACTIONS.ACTION_GET_WEIXIN_PAY_PARAMS.equals(action)) {
			onWeixinPayParams();
		} else {
			// Any action other than the params one is taken as WeChat's result. errCode 0 is
			// success and -2 is cancel. Anything else is failure, including a missing extra, which
			// defaults to -1.
			int errCode = intent.getIntExtra("errCode", -1);
			sendPayResult(errCode == 0 ? Pay.PAY_RESULT_SUCCESS : errCode == -2 ? Pay.PAY_RESULT_CANCEL
					: Pay.PAY_RESULT_FAIL);
		}
	}

	protected void onWeixinPayParams() {
		WeixinPayParamsCacheBean params = WeixinPayParamsCacheBean.getInstance();
		// A status of "-1" means the prepay parameters could not be fetched, so an error is shown
		// and the payment fails without calling WeChat.
		if ("-1".equals(params.status)) {
			PaySupport.showError(this, getString(R.string.get_prepayid_fail));
			sendPayResult(Pay.PAY_RESULT_FAIL);
			return;
		}
		PayReq req = new PayReq();
		req.appId = params.appid;
		req.partnerId = params.partnerid;
		req.prepayId = params.prepayid;
		req.nonceStr = params.noncestr;
		req.timeStamp = params.timestamp;
		req.packageValue = params.packageValue;
		req.sign = params.sign;
		// The app is registered under the same APP_ID before sendReq, as the WeChat SDK expects.
		IWXAPI api = WXAPIFactory.createWXAPI(this, PayConstants.APP_ID);
		api.registerApp(PayConstants.APP_ID);
		// false means the request never reached WeChat, so failure is reported at once. On true
		// the activity waits for the ACTION_WEIXIN_PAY broadcast.
		if (!api.sendReq(req)) {
			sendPayResult(Pay.PAY_RESULT_FAIL);
		}
	}

	protected void sendPayResult(int resultCode) {
		Intent intent = new Intent(PayConstants.ACTIONS.ACTION_PAY_RESULT);
		intent.putExtra(PayConstants.PAY_RESULT_CODE, resultCode);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		finish();
	}
}
