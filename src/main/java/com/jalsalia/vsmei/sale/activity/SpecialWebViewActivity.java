/*
 * Hosts a WebView screen that loads either a URL or an inline HTML string passed in the launching
 * Intent, under a title bar whose left button closes the screen. onCreate reads both extras and
 * treats empty strings as absent; initView then sets up the WebView and uses the URL when both are
 * present. Returning from any started activity reloads the page, and onDestroy clears the
 * WebView's caches, history and form data.
 */
package com.jalsalia.vsmei.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;

public class SpecialWebViewActivity extends BaseActivity implements View.OnClickListener,ISDKTitleBar{
    /**
     * Public extra keys that callers use to fill the launching Intent.
     */
    public static String URL="url";
    public static String TITLE="title";
    public static String HTML_CONTENT="HTML_CONTENT";
    private String url;
    String htmlContent;
    WebView web_view;
    SDKTitleBar mTitlebar;
	@Override
	protected void onStart() {
		super.onStart();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.h5_webview_activity_layout);
        web_view = (WebView) findViewById(R.id.web_view);
        mTitlebar = (SDKTitleBar) findViewById(R.id.titlebar);
        mTitlebar.setSDKTitlebarListener(this);
        
        Intent intent = getIntent();
        // A blank extra leaves the field null, so it cannot take precedence over the other source.
        if (intent.getStringExtra(URL) != null	&& !intent.getStringExtra(URL).equals("")) {
        	url = intent.getStringExtra(URL);
        }
        
        if (intent.getStringExtra(HTML_CONTENT) != null	&& !intent.getStringExtra(HTML_CONTENT).equals("")) {
        	htmlContent = intent.getStringExtra(HTML_CONTENT);
        }
        
        initView();
    }
    
    private void initView() {
        web_view = (WebView) findViewById(R.id.web_view);
        initWebView();
        if (url != null && !url.equals("")) {
        	web_view.loadUrl(url);
        } else if (htmlContent!= null && htmlContent.length() > 0) {
        	// With a null base URL the page loads as about:blank, so relative links inside the
        	// HTML have no base to resolve against.
        	web_view.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }
    
    private void initWebView() {
        WebSettings settings = web_view.getSettings();
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        //缩放
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setSupportZoom(true);
        // Together with the wide viewport, overview mode starts zoomed out so the page width fits
        // the screen.
        web_view.getSettings().setLoadWithOverviewMode(true);
        
        // JavaScript is on for every page, whether it comes from the URL or the inline HTML.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All the clear calls share one try, so an exception from one skips the rest, is
		// swallowed, and leaves the field set.
		try {
			if(web_view != null){
				web_view.clearSslPreferences(); 
				web_view.clearView();
				web_view.clearFormData();
				web_view.clearHistory();
				web_view.clearCache(true);
				web_view.clearMatches();
				web_view.freeMemory();
				web_view = null;
			}
		}catch (Exception e) {
		}
		
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// web_view is null only after onDestroy has run through all its clear steps.
		if (web_view != null) {
			web_view.reload();
		}
	}
    
	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		// Closing goes through finish, so onDestroy still runs its WebView cleanup.
		finish();
	}

	@Override
	public void onRightClicked() {
		
	}
}
