/*
 * Shows a single picture full screen inside a WebView. The first URL from a list passed through
 * the Intent is substituted into an HTML template read from assets and loaded as data. After each
 * page finishes, injected JavaScript makes every img call the Java bridge registered as
 * imagelistner, and its openImage closes the activity, so tapping the picture dismisses it. The
 * loading layout is removed once the WebView reports 100 percent progress. Only mUrls.get(0) is
 * rendered.
 */
package com.jalsalia.vsmei.sale.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.synerel.sdk.base.io.IOUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.vp_vertical.ExtendedWebViewForVP;

import java.io.Serializable;
import java.util.List;

public class FlipWebviewPicsListActivity extends  BaseActivity implements  View.OnClickListener{
    static final String TAG  = FlipWebviewPicsListActivity.class.getSimpleName();


    private static final String KEY_INTENT_DATA_URL = "keyImgurls";
    private static final String KEY_INTENT_DATA_POS = "keyImgposi";

    private ViewPager mViewPager;


    private List<String> mUrls ;
    private int mPosition;

    private AQuery query = new AQuery(this);
    private ProgressBar mprogressbar;
    private ExtendedWebViewForVP webView;
    private LoadingLayout loading_layout;

    private boolean isBig = false;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The list is cast to Serializable, so callers must pass a Serializable implementation such as
     * ArrayList or the cast throws; positition becomes mPosition.
     */
    public static void entryGallery(Context home, List<String> imgUrls,int positition){
        Intent intent = new Intent(home, FlipWebviewPicsListActivity.class);
        intent.putExtra(KEY_INTENT_DATA_URL, (Serializable)imgUrls);
        intent.putExtra(KEY_INTENT_DATA_POS, positition);
        home.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.flip_pics_list_layout);


        Intent intent = getIntent();
        
        // Unchecked cast back to List<String>; a missing extra gives null, which checkIllegal
        // rejects.
        mUrls = (List<String>) intent.getSerializableExtra(KEY_INTENT_DATA_URL);
        mPosition =  intent.getIntExtra(KEY_INTENT_DATA_POS, 0);
        // Finishing before initView keeps it from touching a null or empty list.
        if(!checkIllegal()){
            finish();
            return ;
        }
        initView();

    }


    private void initView() {
    	mprogressbar = (ProgressBar)findViewById(R.id.progress_bar);
    	webView = (ExtendedWebViewForVP)findViewById(R.id.small_img);
    	loading_layout = (LoadingLayout)findViewById(R.id.loading_layout);
    	// The loading indicator stays until onProgressChanged reports 100.
    	loading_layout.showProcess();
        // Clients and the JavaScript bridge are installed before any content loads, so the first
        // onPageFinished can already inject the click handlers.
        initWebView(webView);
        if(mUrls.size()>0){
			// The template's product_info_img_url placeholder is replaced with the first URL; any
			// exception while reading the asset or loading is caught with no further handling, and
			// then no page is loaded.
			try {
				//请求Assets文件夹下的html模板
				String content = IOUtils.inputStreamToString(this.getAssets().open("imgwebview_info_template.html"),"utf-8");
				//图片地址，在html模板中的关联字段描述为：product_info_img_url
				content = content.replace("product_info_img_url", mUrls.get(0));

				//加载模板
				webView.loadData(content, "text/html", "utf-8");

			} catch (Exception e) {
			}
        }
    }

    /**
     * Wraps a bare image URL in a minimal black-background page that shows the image at full
     * width. Empty strings and strings already containing "<html>" come back unchanged. For
     * example, "a.jpg" becomes a page whose body is an img with src a.jpg.
     */
    private String loadUrl(String inputUrl) {
    	String url = inputUrl; 
    	if(!TextUtils.isEmpty(url) && !url.contains("<html>")){
    		url ="<!DOCTYPE html>\n" +
    				"    <head>\n" +
    				"        <meta charset='utf-8' />\n" +
    				"        <meta name=\"viewport\" content=\"width=device-width\" init-scale/>\n" +
    				"        <style type=\"text/css\"> body{background:#000000;padding:0px 20px;}" +
    				"        img {         width:100%;" +
    				"        }        </style>\n" +
    				"    </head>\n" +
    				"    <body><img src=" +url+
    				"></img></body>\n" +
    				"</html>";
    	}
    	return url;
    }

    /**
     * 参数合法性检查
     * @return
     */
    private boolean checkIllegal() {
        return mUrls!=null && mUrls.size()>0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key finishes the activity with a fade transition, then the event still goes to the
        // default handling.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

    private long lastClickTime = 0;
    /**
     * Returns true when called again within 1000 ms of the last accepted click. The timestamp
     * updates only on an accepted click, so a burst is measured from its first tap: accepted at
     * t=0, a call at 500 returns true, and one at 1200 returns false and becomes the new base. A
     * difference of zero or less counts as not fast.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }



	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView(final ExtendedWebViewForVP webView) {
		// The name must match window.imagelistner in the script injected by addImageClickListner.
		webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setSupportZoom(true);
		// JavaScript must be on for the injected click script and the bridge call to run.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(true);
		webView.setZoomControlGone();
		// Loading the URL in the same view and returning true keeps link navigation inside this
		// WebView.
		webView.setWebViewClient(new WebViewClient() {
			// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
					// html加载完成之后，添加图片点击事件
					super.onPageFinished(view, url);
					// Handlers are attached again after every finished load, because a new
					// document replaces the earlier img nodes.
					addImageClickListner((ExtendedWebViewForVP)view);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mprogressbar.setVisibility(View.GONE);
				mprogressbar.setProgress(newProgress*100);
				// Only a report of exactly 100 removes the loading layout.
				if(newProgress == 100){
					loading_layout.removeProcess();
					mprogressbar.setVisibility(View.GONE);
				}
			}
		});
	}

	// 注入js函数监听
	private void addImageClickListner(final ExtendedWebViewForVP webView) {
		// 遍历所有的img节点，添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  "
				+ "{"
				+ "    objs[i].onclick=function()  " 
				+ "    {  "
				+ "        window.imagelistner.openImage(this.src);  "
				+ "    }  "
				+ "}" + "})()");
	}
	
	// js通信接口
	@SuppressLint("JavascriptInterface")
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * Called from page JavaScript when an image is tapped; the URL argument is ignored and the
		 * activity finishes.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			// 点击图片 关闭
			finish();
		}
	}
}
