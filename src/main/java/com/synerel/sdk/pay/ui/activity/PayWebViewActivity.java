/*
 * Runs a bank-card payment page in a WebView built in code, loading the "data" extra with the
 * optional "header" extras as request headers. Each link the page follows is checked for a
 * pay_result query parameter. When one is found, sendPayResult broadcasts success or fail and
 * finishes. Back press goes through the same method with a cancel code.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡网页支付：打开 Intent 中的支付地址（"data"，请求头 "header"）；
 * 支付页跳转到带 pay_result 参数的地址时结束（"success" 为成功），返回键为取消
 */
public class PayWebViewActivity extends BaseActivity {

	protected static final String KEY_PAY_RESULT = "pay_result";

	protected WebView mWebView;

	@Override
	protected int provideLayoutResId() {
		// No layout resource is used; initView builds the WebView itself and sets it as the
		// content view.
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initView(Bundle savedInstanceState) {
		mWebView = new WebView(this);
		setContentView(mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// PayUtils.URLRequest turns the URL's query into a map, so
				// "...?pay_result=success" reports success, while any other value, even an empty
				// one, reports failure. Returning true stops the WebView from loading the result
				// URL.
				Map<String, String> params = PayUtils.URLRequest(url);
				if (params.containsKey(KEY_PAY_RESULT)) {
					sendPayResult("success".equals(params.get(KEY_PAY_RESULT)) ? Pay.PAY_RESULT_SUCCESS
							: Pay.PAY_RESULT_FAIL);
					return true;
				}
				return false;
			}
		});
		// A missing "header" extra falls back to an empty map, so loadUrl always gets a non-null
		// header map.
		Map<String, String> header = (HashMap<String, String>) getIntent().getSerializableExtra("header");
		mWebView.loadUrl(getIntent().getStringExtra("data"), header == null ? new HashMap<String, String>() : header);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * The local broadcast reaches only receivers in this app process registered for
	 * ACTION_PAY_RESULT; the activity then finishes, so it reports once per exit path.
	 */
	protected void sendPayResult(int resultCode) {
		Intent intent = new Intent(PayConstants.ACTIONS.ACTION_PAY_RESULT);
		intent.putExtra(PayConstants.PAY_RESULT_CODE, resultCode);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back never walks back through the page's history; it always ends the payment as
		// cancelled.
		sendPayResult(Pay.PAY_RESULT_CANCEL);
	}
}
