/*
 * Hosts a web page in a WebView and bridges it to native features. onCreate takes the passed
 * CircleDetailCacheBean, assemUrl adds client, warehouse, device and login parameters to its URL,
 * and the WebView client either keeps link clicks in the page or hands them to native dispatchers.
 * The page asks for HTTP requests through the JavaScript interface. Each request becomes a Handler
 * message, may wait for a login, and goes out through AQuery. The reply returns to the same
 * Handler and is pushed back into the page as a Base64 string. Broadcasts for login, coupons,
 * evaluations and products also reach the page through nativeInterface, and lifecycle callbacks
 * pause, resume or reload the WebView.
 */
package com.jalsalia.vsmei.circle.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.base.manager.ShareManager;
import com.jalsalia.vsmei.base.manager.WebToNativeDispatcher;
import com.jalsalia.vsmei.base.model.DrawCouponsCacheBean;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.UrlAnalyzeUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.entity.CouponInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.EvaluateInfo;
import com.jalsalia.vsmei.circle.model.entity.EvaluateInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.UserInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.WebViewRequestWrapper;
import com.jalsalia.vsmei.circle.model.entity.WebViewResponseWrapper;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.model.request.DrawCouponsReqParam;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExWebViewActivity extends BaseActivity implements View.OnClickListener{
    private WebView webview;
    /**
     * What codes for mJsHandler messages. MyJavaObject.callNativeRequest posts START_GET and
     * START_POST, and the AJAX callbacks in startHttpGet and startHttpPost post HTTP_SUCCESS.
     */
    private final int EVENT_START_GET = 0;
    private final int EVENT_START_POST = 1;
    private final int EVENT_HTTP_SUCCESS = 2;
    private final int EVENT_HTTP_FAIL = 3;
    /**
     * When true, the next finished page load clears the WebView back history and resets this flag
     * to false.
     */
    private boolean isFromLogin = false;
    private ProgressBar mLoadingProgress;
    private ImageView shareImg;
    private TextView title = null;

    /**
     * Reset on every intercepted link click and set only when the clicked URL contains
     * refresh_last_page=1. onRestart reads it to decide whether to reload.
     */
    private boolean shouldRefreshUI = false;
    /**
     * Text after the last slash of the passed URL, taken in initWebView. On each link click it is
     * copied into EvaluateReqParam when it is numeric.
     */
    private String postId;
    /**
     * URL built by the previous assemUrl call. It is null before the first load, so the first load
     * never clears history.
     */
    private String lastUrl = null;

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity, the main
     * thread. Messages from the JavaScript bridge thread and from AJAX callbacks are therefore
     * handled where WebView.loadUrl and the login screen may run.
     */
    private Handler mJsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_START_GET:
                    final WebViewRequestWrapper requestWrapper = (WebViewRequestWrapper)msg.obj;
                    // The request is sent only after the login callback confirms
                    // Session.isLogin(). If the login is abandoned, the request is dropped and the
                    // page never gets a callback for it.
                    if (requestWrapper.isNeedLogin) {

                        // 只有在需要登录的时候才可以登录时调用后台登录接口
                        Session.startNormalLogin(ExWebViewActivity.this,new SessionCallback() {
                            
                            @Override
                            public void callback(UserEntity userEntity) {
                                if (Session.isLogin()) {                                   
                                    ExWebViewActivity.this.startHttpGet(requestWrapper);
                                }
                            }
                        });
                    } else {
                        // 不需要登录，啥也不说了吧
                        ExWebViewActivity.this.startHttpGet(requestWrapper);
                    }
                    break;
                // Same login gate as the GET case, leading to startHttpPost.
                case EVENT_START_POST:
                    final WebViewRequestWrapper requestWrapper1 = (WebViewRequestWrapper)msg.obj;
                    if (requestWrapper1.isNeedLogin) {
                        Session.startNormalLogin(ExWebViewActivity.this,new SessionCallback() {
                            
                            @Override
                            public void callback(UserEntity userEntity) {
                                if (Session.isLogin()) {                                    
                                    ExWebViewActivity.this.startHttpPost(requestWrapper1);
                                }
                            }
                        });
                    } else {
                        ExWebViewActivity.this.startHttpPost(requestWrapper1);
                    }
                    break;
                // Delivers an HTTP reply to the page. No message with the fail code is posted, so
                // failed requests never reach this switch.
                case EVENT_HTTP_SUCCESS:
                    ExWebViewActivity.this.checkAndSendToJs((WebViewResponseWrapper)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Compared with "question" in onClick to pick the share property prefix, "6" for question and
     * "5" for anything else, null included.
     */
    private String mTypeName;

    private void checkAndSendToJs(WebViewResponseWrapper wrapper) {
        callWebView(wrapper);
    }

    /**
     * Joins the request time and the response body as "time_data" and Base64-encodes the result.
     * For time "123" and data {"ok":1}, the page receives Base64 of 123_{"ok":1}. Base64 output
     * holds only letters, digits, +, / and =, so it fits inside the single-quoted JavaScript
     * literal passed to callbackFromNative without escaping.
     */
    private void callWebView(WebViewResponseWrapper wrapper) {
        String Result = wrapper.time+"_"+wrapper.data;
        String encodes = new String(Base64.encode(Result.getBytes(),Base64.NO_WRAP));
        webview.loadUrl("javascript:callbackFromNative('"+encodes+"')");
    }

    /**
     * Compares the parsed host only, so path or query text cannot match. "a.cms-api.example"
     * passes, while "xcms-api.example" and "cms-api.example.net" fail because the suffix includes
     * the leading dot. A null URL, or one with no host, returns false.
     */
    private static boolean isTrustedUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("cms-api.example") || host.endsWith(".cms-api.example"));
    }

    /** The app's own backend (APIConfig.API_ROOT) gets the user's token too. */
    private static boolean isOwnApi(String url) {
        return url != null && !TextUtils.isEmpty(APIConfig.API_ROOT) && url.startsWith(APIConfig.API_ROOT + "/");
    }


    /**
     * Builds a GET to a URL chosen by the page. CircleBaseRequest carries the login credentials,
     * and the page's data map is merged in by ParametersUtils, which supplies the query string and
     * the headers. A reply with a non-null body is wrapped with the request's time and posted to
     * mJsHandler, which forwards it to the page.
     */
    private void startHttpGet(final WebViewRequestWrapper requestWrapper) {
        AQuery aq = new AQuery(this);
        final CircleBaseRequest baseRequest = new CircleBaseRequest();
 
        // 组装userinfo
      String token = UserEntityKeeper.readAccessToken().getUserToken();
      // Credentials are attached only when a token exists and the URL passes isTrustedUrl or
      // isOwnApi. Any other URL is requested without token or secret.
      if(token.length()!= 0 && (isTrustedUrl(requestWrapper.url) || isOwnApi(requestWrapper.url))){
          baseRequest.userToken = UserEntityKeeper.readAccessToken().getUserToken();
          baseRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
      }

      
        ParametersUtils params = new ParametersUtils(baseRequest);
        
        params.addMapParam(requestWrapper.paramsMap);
        
        String url = null;
        if(requestWrapper.url.endsWith("/")){
            url = requestWrapper.url.substring(0,requestWrapper.url.length()-1);
        }else{
            url = requestWrapper.url;
        }
        aq.ajax(url + params.getReqURL(), null, String.class, new VipAjaxCallback<String>(params.getHeaderMap()) {
            @Override
            public void callback(String url,final String object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null body, as on a failed request, posts nothing, so the page waits without a
                // reply.
                if(object != null){
                    Message message = new Message();
                    message.what = EVENT_HTTP_SUCCESS;
                    WebViewResponseWrapper wrapper = new WebViewResponseWrapper();
                    wrapper.time = requestWrapper.time;
                    wrapper.data = object;
                    message.obj = wrapper;
                    mJsHandler.sendMessage(message);
                }
            }
        });
    }


    
    /**
     * Same credential gate, parameter merge and slash trimming as startHttpGet. The parameters go
     * in the POST body from getReqMap, and the URL gets no query string.
     */
    private void startHttpPost(final WebViewRequestWrapper requestWrapper) {
        AQuery aq = new AQuery(this);
        final CircleBaseRequest baseRequest = new CircleBaseRequest();
        // 组装userinfo

      String token = UserEntityKeeper.readAccessToken().getUserToken();
      if(token.length()!= 0 && (isTrustedUrl(requestWrapper.url) || isOwnApi(requestWrapper.url))){
          baseRequest.userToken = UserEntityKeeper.readAccessToken().getUserToken();
          baseRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
      }


        ParametersUtils params = new ParametersUtils(baseRequest);
        
        params.addMapParam(requestWrapper.paramsMap);
        
        String url = null;
        if(requestWrapper.url.endsWith("/")){
            url = requestWrapper.url.substring(0,requestWrapper.url.length()-1);
        }else{
            url = requestWrapper.url;
        }

        aq.ajax(url, params.getReqMap(), String.class, new VipAjaxCallback<String>(params.getHeaderMap()) {
            @Override
            public void callback(String url, final String object, AjaxStatus status) {
                super.callback(url, object, status);
                if(object != null){
                    Message message = new Message();
                    message.what = EVENT_HTTP_SUCCESS;
                    WebViewResponseWrapper wrapper = new WebViewResponseWrapper();
                    wrapper.time = requestWrapper.time;
                    wrapper.data = object;
                    message.obj = wrapper;
                    mJsHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Set once in onCreate. Its url, title, passport, summary and bannerUrl feed page loading, the
     * title bar and sharing.
     */
    private CircleDetailCacheBean mCircleDetailCacheBean;//传递过来的相关信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without view data the activity finishes, and no layout or WebView is set up.
        if (mViewData == null) {
            finish();
        }else{
            mCircleDetailCacheBean = (CircleDetailCacheBean)mViewData;

            setContentView(R.layout.ex_web_layout);

            // initView must run first because initWebView and every later method use the webview
            // field it assigns.
            initView();
            
            initWebView();
        }
    }

    /**
     * 
     * @Function:解析url中的title,share参数并设置标题
     * @Title: parseSetTitle
     */
    private void parseSetTitle() {
        
        // Reads the passed URL, not the page currently shown. A title parameter replaces both the
        // bar text and the bean title later used for sharing. share=1 shows the share icon, any
        // other value hides it, and a missing key leaves it unchanged. For
        // "...?title=Tips&share=0" the title becomes "Tips" and the icon is hidden.
        if (mCircleDetailCacheBean != null && !TextUtils.isEmpty(mCircleDetailCacheBean.url)) {
            
            Map<String, String> paramListRequest = UrlAnalyzeUtil.getURLParamKeyValueMap(mCircleDetailCacheBean.url);
            
            if (paramListRequest.containsKey("title")) {
                String titleStr = paramListRequest.get("title");
                mCircleDetailCacheBean.title = titleStr;
                title.setText(titleStr);
            }
            
            if (paramListRequest.containsKey("share")) {
                String supportShareFlag = paramListRequest.get("share");
                if (TextUtils.equals("1", supportShareFlag)) {
                    shareImg.setVisibility(View.VISIBLE);
                } else {
                    shareImg.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView() {
        this.webview = (WebView) this.findViewById(R.id.mywebview);
        shareImg = (ImageView)findViewById(R.id.title_share);
        findViewById(R.id.title_left).setOnClickListener(this);
        shareImg.setOnClickListener(this);
        this.mLoadingProgress = (ProgressBar) this.findViewById(R.id.loading_progress);
        title = (TextView)findViewById(R.id.title_text);
        this.title.setText("");
        // A title of only spaces leaves the bar empty.
        if(!TextUtils.isEmpty(mCircleDetailCacheBean.title.trim())){
            this.title.setText(mCircleDetailCacheBean.title);
        }
    }

    /**
     * Registers MyJavaObject under the name "javascriptInterface", the name the script injected by
     * addMetaListner calls. It then installs the clients, derives postId and loads the built URL
     * through assemUrl(false).
     */
    private void initWebView(){
        MyJavaObject myJavaObject = new MyJavaObject();
        this.webview.addJavascriptInterface(myJavaObject, "javascriptInterface");
        WebSettings webSettings = this.webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //增加以下两行，使得网页缩放显示适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link by itself.
            // WebToNativeDispatcher gets the first chance at the URL. If it declines, URLs on the
            // isTrustedUrl host load in place. Others go to AdDispatchManager with the string
            // "999", unless they contain "m=toast", in which case they are ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
                if (!TextUtils.isEmpty(postId)) {
                    // isNumString must return 1. For a page URL ending in "/post/42", postId "42"
                    // becomes 42.
                    if (1 == StringUtil.isNumString(postId)) {
                        EvaluateReqParam.getInstance().postId = Integer.valueOf(postId);
                    }
                }
                
                shouldRefreshUI = false;//每次点击都置为false
                if(url.contains("refresh_last_page=1")){//表示返回的时候要刷新页面
                    shouldRefreshUI = true;
                }
            	if(!WebToNativeDispatcher.analyzeUrlJump(ExWebViewActivity.this, url)){
            		if (isTrustedUrl(url)) {
            			view.loadUrl(url);
            		}else if(!url.contains("m=toast")){//过滤toast
            			AdDispatchManager.dispatchAd(ExWebViewActivity.this, String.valueOf(999), AdDispatchManager.packageUrl(url));
            		}
            	}
                return true;
            }

            // The share icon is shown before parseSetTitle runs, so a share=0 parameter can hide
            // it again. Reversing these steps would leave the icon always visible. Each finished
            // load also tells the page it is visible and injects the meta reader.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mLoadingProgress.setVisibility(View.GONE);
                
                if(isFromLogin){
                    ExWebViewActivity.this.webview.clearHistory();
                    isFromLogin = false;
                }
                shareImg.setVisibility(View.VISIBLE);
                notifyJSWebviewEnable();
                addMetaListner(ExWebViewActivity.this.webview);

                // 解析网页返回标题相关参数并设置
                parseSetTitle();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                mLoadingProgress.setVisibility(View.VISIBLE);
            }

            // Hides the WebView and shows a load-failure toast.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.setVisibility(View.GONE);
                Toast.makeText(ExWebViewActivity.this, "页面加载失败", Toast.LENGTH_SHORT).show();
            }

        });

        // Takes the text after the last slash. A URL with no slash yields the whole URL. A
        // failure, such as a null url, is swallowed and leaves postId null.
        try {
            postId = mCircleDetailCacheBean.url.substring(mCircleDetailCacheBean.url.lastIndexOf("/") + 1);
        } catch (Exception e) {
        }

        assemUrl(false);
    }
    
    /**
     * Sends the fixed event {type: webview_activity, data: {type: webview_did_appear}},
     * Base64-encoded, to the page's nativeInterface. It runs after every finished load and on
     * every onRestart.
     */
    private void notifyJSWebviewEnable() {
        if (webview != null) {

            String Result = "{\"type\":\"webview_activity\",\"data\":{\"type\":\"webview_did_appear\"}}";

            String encodes = new String(Base64.encode(Result.getBytes(), Base64.NO_WRAP));
            webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
        }
    }

    private String metaSummary = null;

    /**
     * 读取网页中name为summary的meta内容并回传给原生
     * 
     * @param webView
     */
    private void addMetaListner(WebView webView) {

        // Scans all meta tags and calls getmetadata with the content of each one named "summary".
        // When several match, the last call wins.
        webView.loadUrl("javascript:(function(){"
                + "var arr = document.getElementsByTagName('meta');"
                + "for(var i=0;i<arr.length;i++) "
                + " {    if(arr[i].getAttribute(\"name\") == \"summary\") "
                + "     {          window.javascriptInterface.getmetadata(arr[i].getAttribute(\"content\"));"
                + "     } " + " }" + "})()");
    }

    private class MyJavaObject {

        @JavascriptInterface
        public void getmetadata(String description) {
            // The literal string "undefined" is ignored and keeps the earlier summary. Any other
            // value replaces metaSummary, which onClick uses as a fallback share text.
            if (TextUtils.equals("undefined", description)) {

            } else {
                metaSummary = description;
            }
        }

        @JavascriptInterface
        public void callNativeRequest(String messageBody){
            Log.i("callNativeRequest",messageBody);
            int idx = messageBody.indexOf("_");
            if(idx==-1){
                idx = 13;
            }
            String timeStamp = messageBody.substring(0,idx);
            String body = messageBody.substring(idx+1);
            String url;
            String data;
            String method;
            boolean isNeedLogin = false;
            try {
                JSONObject jsonObject = new JSONObject(body);
                url = jsonObject.optString("url");
                method = jsonObject.optString("method");
                data = jsonObject.optString("data");
                if (!TextUtils.isEmpty(jsonObject.optString("isneedlogin"))){
                    isNeedLogin = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Message message = new Message();
            if("post".equals(method)){
                message.what = EVENT_START_POST;
                WebViewRequestWrapper wrapper = new WebViewRequestWrapper();
                wrapper.isNeedLogin = isNeedLogin;
                wrapper.paramsMap = JsonUtils.parseToSimpleMap(data);
                wrapper.url = url;
                wrapper.time = timeStamp;
                message.obj = wrapper;
                mJsHandler.sendMessage(message);
            }else if("get".equals(method)){
                message.what = EVENT_START_GET;
                WebViewRequestWrapper wrapper = new WebViewRequestWrapper();
                wrapper.isNeedLogin = isNeedLogin;
                wrapper.paramsMap = JsonUtils.parseToSimpleMap(data);
                wrapper.url = url;
                wrapper.time = timeStamp;
                message.obj = wrapper;
                mJsHandler.sendMessage(message);
            }
        }
    }

    private void assemUrl( boolean isReload) {
        StringBuilder strBuilder = new StringBuilder(mCircleDetailCacheBean.url);
        if (strBuilder.toString().contains("?")) {
            strBuilder.append("&");
        } else {
            strBuilder.append("?");
        }
      // 3、增加WareHouse
        strBuilder.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));


        // 4、增加client=android参数;
        strBuilder.append("&client=android");

        // 5、增加passpport参数
        if (!TextUtils.isEmpty(mCircleDetailCacheBean.passport)) {
            strBuilder.append("&passport=" + mCircleDetailCacheBean.passport);
        }

        // 6、增加appversion参数
        strBuilder.append("&appversion=" + Utils.getVersion());
        
        // 7、marsCid
        strBuilder.append("&marsCid=" + new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid());
        
        // 8、时间戳
        strBuilder.append("&timestamp=" + System.currentTimeMillis());
        
        // 9、登录状态,加上userid userName userimg userToken
        if (Session.isLogin()) {
            strBuilder.append("&userid=" + Session.getUserEntity().getUserId());
            strBuilder.append("&userName=" + Session.getUserEntity().getUserName());
            strBuilder.append("&userimg=" + UserPersonalInfoCacheBean.getInstance().headImgUrl);
            strBuilder.append("&userToken=" + Session.getUserEntity().getUserToken());
        }
        
        String url = strBuilder.toString();
        boolean needClearHistory = false;
        
        // History is cleared when this URL carries &userid= and the previous one did not, meaning
        // the user logged in between loads.
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(lastUrl))) {
            if (url.contains("&userid=") && !lastUrl.contains("&userid=")) {// 从未登录跳到已登录
                needClearHistory = true;
            }
        }

        lastUrl = url;

        if (needClearHistory) {
            webview.clearHistory();
            webview.loadUrl(strBuilder.toString());
        } else if (isReload) {
            webview.clearHistory();
            webview.reload();
        } else {
            webview.loadUrl(strBuilder.toString());
        }
    }

    /**
     * WebView.onResume and onPause exist from API 11, which the version check guards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.onResume();
        }
    }

    /**
     * Reloads only when the last intercepted link asked for it with refresh_last_page=1. The page
     * is told it is visible on every restart either way.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (shouldRefreshUI && mCircleDetailCacheBean != null && !TextUtils.isEmpty(mCircleDetailCacheBean.url)) {
            assemUrl(true);
        }
        notifyJSWebviewEnable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.onPause();
        }

    }

    /**
     * The title back button feeds a synthetic KEYCODE_BACK into onKeyDown, so it follows the same
     * fragment and history rules as the hardware key. Share text prefers the bean summary, then
     * the page's meta summary, then a fixed default. The shared URL adds warehouse, client, app
     * version and _downloadApp_=1, but none of the passport or user fields that assemUrl adds.
     */
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.title_left://返回键
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            onKeyDown(KeyEvent.KEYCODE_BACK, event);
            break;
        case R.id.title_share://分享键
            ShareInfoBundle sharedInfoBundle = new ShareInfoBundle();
            String content = mCircleDetailCacheBean.summary;
            if (TextUtils.isEmpty(content)) {
                content = metaSummary;
            }
            if (TextUtils.isEmpty(content)) {
                content = "美丽的秘密在这里>>>";
            }
            sharedInfoBundle.setContent(content);
            sharedInfoBundle.setImgurl(mCircleDetailCacheBean.bannerUrl);
            sharedInfoBundle.setTitle(mCircleDetailCacheBean.title);
            StringBuilder builder = new StringBuilder(mCircleDetailCacheBean.url);
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));
            builder.append("&client=android");
            builder.append("&appversion=" + Utils.getVersion());
            builder.append("&_downloadApp_=1");
            sharedInfoBundle.setUrl(builder.toString());
            String propertyDetail = "";
            if (TextUtils.equals("question", mTypeName)) {
                propertyDetail = "6";
            } else {
                propertyDetail = "5";
            }

            // 1分享入口_商品id_活动id_分享渠道
            sharedInfoBundle.setWeiboProperty(propertyDetail + "_0_0_微博");
            sharedInfoBundle.setWeixinProperty(propertyDetail + "_0_0_微信");
            sharedInfoBundle.setWeixinCircleProperty(propertyDetail + "_0_0_朋友圈");
            sharedInfoBundle.setIsNeedShareCallback(false);
            ShareManager.startShare(this, sharedInfoBundle);
            break;
        default:
            break;
        }

    }
    
    /**
     * Actions this activity receives through BaseActivity. Each one is handled in
     * onMessageReceive.
     */
    @Override
    protected String[] listReceiveActions() {
        return new String[] { SessionActionConstants.SESSION_LOGIN_SUCCESS, "action_get_coupon_info_result","action_get_evaluated_result", "ADD_PRE_PRODUCT_WEBVIEW"};
    }

    /**
     * For a coupon result, info holds the coupon id to draw. For an evaluation, data must be an
     * EvaluateInfo. For a product event, a non-empty info string is forwarded to the page
     * Base64-encoded and otherwise unchanged.
     */
    @Override
    protected void onMessageReceive(String action, int message, String info, Serializable data) {
        super.onMessageReceive(action, message, info, data);
        if (action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
            // 登录成功了 需要将用户ID传到h5 触发h5的事件
            this.injectUserInfo2JS();
        } else if (action.equals("action_get_coupon_info_result")){
            requesetCoupon(info);
        } else if (action.equals("action_get_evaluated_result")) {
            this.evaluated((EvaluateInfo)data);
        } else if (action.equals("ADD_PRE_PRODUCT_WEBVIEW")) {
            if (!TextUtils.isEmpty(info)) {
                String encodes = new String(Base64.encode(info.getBytes(), Base64.NO_WRAP));
                webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
            }
        }
    }
    
    /**
     * Sends only the logged-in user id to the page, as Gson JSON in Base64 through
     * nativeInterface.
     */
    private void injectUserInfo2JS() {
        UserInfoForWebEntity entity = new UserInfoForWebEntity();
        UserInfoForWebEntity.UserInfo userInfo = new UserInfoForWebEntity.UserInfo();
        userInfo.userid = Session.getUserEntity().getUserId();
        entity.data = userInfo;

        Gson gson = new Gson();
        String json = gson.toJson(entity);

        if (!TextUtils.isEmpty(json)) {
            String encodes = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
            webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
        }
    }
    
    /**
     * Wraps the evaluation in EvaluateInfoForWebEntity and delivers it the same way as the user
     * info.
     */
    private void evaluated(EvaluateInfo info) {
        EvaluateInfoForWebEntity entity = new EvaluateInfoForWebEntity();
        entity.data = info;
        
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        
        if (!TextUtils.isEmpty(json)) {
            String encodes = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
            webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
        }
    }
    
    /**
     * The callback is attached before the draw request is issued, and the progress indicator is
     * enabled. On business success the page receives the drawn coupon data from the
     * DrawCouponsCacheBean singleton, or gets nothing if that data is null, in which case a
     * failure toast is shown. On business failure the server error is toasted and an empty
     * CouponInfoForWebEntity is still sent, so the page always learns the request ended.
     */
    private void requesetCoupon(final String info){
        ServerController couponServerController = new ServerController(this);
        couponServerController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            public void businessSuccess() {          
                super.businessSuccess();
                DrawCouponsCacheBean cacheBean = DrawCouponsCacheBean.getInstance();
                if( cacheBean!= null && cacheBean.data != null) {
                    ToastUtils.showToast("领取成功");
                        
                    CouponInfoForWebEntity entity = new CouponInfoForWebEntity();
                    entity.data = cacheBean.data;
                    
                    Gson gson = new Gson();
                    String json = gson.toJson(entity);
                    
                    if (!TextUtils.isEmpty(json)) {
                        String encodes = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
                        webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
                    }

                } else {
                    ToastUtils.showToast("领取失败");
                }
            }

            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast(""+data.errorStr);
                CouponInfoForWebEntity entity = new CouponInfoForWebEntity();
                Gson gson = new Gson();
                String json = gson.toJson(entity);
                
                if (!TextUtils.isEmpty(json)) {
                    String encodes = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
                    webview.loadUrl("javascript:nativeInterface('" + encodes + "')");
                }
            }
        });
        DrawCouponsReqParam request = new DrawCouponsReqParam();
        request.couponId = info;
        VoucherManager.getInstance().requestDrawCoupons(1, request, couponServerController);
    }

    /**
     * For back, the fragment back stack is popped first, and exceptions from popping are
     * swallowed. With no fragments, back goes through WebView history, and only when the history
     * is empty does the default handler run. All other keys go straight to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rt = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if(webview.canGoBack()){
                webview.goBack();
            } else {
                rt = super.onKeyDown(keyCode, event);
            }
        } else {// 有fragment的时候返回键直接关闭fragment
            try {
                getSupportFragmentManager().popBackStackImmediate();
            } catch (Exception e) {
            }
        }
        } else {
            rt = super.onKeyDown(keyCode, event);
        }
        return rt;
    }

    @Override
    protected void onDestroy() {

         if (webview != null) {
    
             String json = "{\"type\":\"webview_activity\",\"data\":{\"type\":\"webview_did_disappear\"}}";
    
             new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
    
         }
         super.onDestroy();
    }
}
