/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It has only the
 * members this app calls. There is no WeChat client to talk to: it counts as not installed unless
 * a test sets it (setInstalled). An installed client answers a share, a sign-in or a payment as
 * WeChat does, by starting the app's entry activity (<package>.wxapi.WXEntryActivity, or
 * .wxapi.WXPayEntryActivity for a payment) with the answer, which handleIntent hands on: a share
 * counts as sent (nothing goes out), the sign-in is refused unless a test has set the answer, and
 * the payment always ends unpaid (ERR_COMM).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	/** The extras of the entry activity's intent that carry the answer. */
	private static final String EXTRA_AUTH = "wxapi_resp_auth";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
	private static final String EXTRA_CODE = "wxapi_resp_code";

	private static boolean sInstalled;

	private static String sAuthCode;

	/** For tests only: whether the client counts as installed and supporting payment. */
	public static void setInstalled(boolean installed) {
		sInstalled = installed;
	}

	/** For tests only: the code the client's sign-in answers with; null (the default): refused. */
	public static void setAuthCode(String code) {
		sAuthCode = code;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public void unregisterApp() {
			}

			@Override
			public boolean isWXAppInstalled() {
				return sInstalled;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return sInstalled;
			}

			/** Only an installed client answers; a share is answered as sent, though nothing goes out. */
			@Override
			public boolean sendReq(BaseReq req) {
				if (!sInstalled) {
					return false;
				}
				boolean auth = req instanceof SendAuth.Req;
				boolean pay = req instanceof PayReq;
				Intent answer = new Intent().setClassName(context, context.getPackageName()
						+ (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra(EXTRA_AUTH, auth);
				if (auth) {
					answer.putExtra(EXTRA_ERR_CODE, sAuthCode != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED);
					answer.putExtra(EXTRA_CODE, sAuthCode);
				} else {
					answer.putExtra(EXTRA_ERR_CODE, pay ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_OK);
				}
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResp resp;
				if (intent.getBooleanExtra(EXTRA_AUTH, false)) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra(EXTRA_CODE);
					resp = auth;
				} else {
					resp = new BaseResp();
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
