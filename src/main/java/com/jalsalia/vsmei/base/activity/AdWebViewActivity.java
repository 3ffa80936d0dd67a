/*
 * Loads a page into a WebView that has a title bar, a progress bar and a back button. The page's
 * load progress drives the bar and its title fills the title view. Each link tapped is offered to
 * the dispatcher first. The back button steps through the page history before it closes the
 * screen.
 */
package com.jalsalia.vsmei.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.WebToNativeDispatcher;

/**
 * 广告网页：加载extra "url"，标题取网页标题；网页里指向app页面的链接交给WebToNativeDispatcher
 */
public class AdWebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private TextView titleTv;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview_layout);
		titleTv = (TextView) findViewById(R.id.ad_web_title);
		progressBar = (ProgressBar) findViewById(R.id.ad_web_progress);
		webView = (WebView) findViewById(R.id.ad_web_webview);
		findViewById(R.id.ad_web_back).setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link the dispatcher takes (true) opens in the app and the current page stays;
				// any other link loads in this same WebView. Returning true in both cases means no
				// link leaves for an outside browser.
				if (!WebToNativeDispatcher.analyzeUrlJump(AdWebViewActivity.this, url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar hides when loading reaches 100 and shows again while the next page
				// loads.
				progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleTv.setText(title);
			}
		});

		// With no url there is nothing to show, so the screen closes at once. Both clients are set
		// before this, so the first load already reports its progress and title.
		String url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ad_web_back) {
			// Back walks the page history first and closes the screen only from the first page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
