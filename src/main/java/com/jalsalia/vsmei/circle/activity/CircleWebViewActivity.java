/*
 * Shows a circle post in a WebView and connects the page to native features. onCreate turns
 * mViewData into a CircleDetailCacheBean, then initView, initWebView and initViewByType build the
 * screen, and assemUrl loads the page with app and user parameters. Page script calls MyJavaObject
 * off the main thread; HTTP requests are handed to mJsHandler, and responses return to the page as
 * Base64 strings through javascript: calls. Broadcasts handled in onMessageReceive update the
 * collect state, the user info, coupons and the bag view. A global layout listener and the emoji
 * panel share isSoftInputShowing and isEmojiKeyboardShowing to keep the comment bar scrolled into
 * view.
 */
package com.jalsalia.vsmei.circle.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.vod.VODPlayCenter;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.emoji.EmojiListener;
import com.jalsalia.vsmei.base.emoji.EmojiView;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.manager.ShareManager;
import com.jalsalia.vsmei.base.manager.WebToNativeDispatcher;
import com.jalsalia.vsmei.base.model.DrawCouponsCacheBean;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.ShareActivityModel;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.CustomToast;
import com.jalsalia.vsmei.base.widget.MyWebView;
import com.jalsalia.vsmei.base.widget.pulltozoom.PullToZoomScrollViewEx;
import com.jalsalia.vsmei.circle.CircleDetailManager;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.entity.CouponInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.EvaluateInfo;
import com.jalsalia.vsmei.circle.model.entity.EvaluateInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.ReplyCommentEntity;
import com.jalsalia.vsmei.circle.model.entity.UserInfoForWebEntity;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.circle.model.entity.WebViewRequestWrapper;
import com.jalsalia.vsmei.circle.model.entity.WebViewResponseWrapper;
import com.jalsalia.vsmei.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.model.request.DrawCouponsReqParam;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;
import com.jalsalia.vsmei.others.activity.FreeTryActivity;
import com.jalsalia.vsmei.others.activity.InstallGiftActivity;
import com.jalsalia.vsmei.sale.adapter.BagViewCircleWebview;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the title, send and video-play buttons. As EmojiListener it lets
 * the EmojiView insert emoji into mCommentEdittext or delete from it.
 */
public class CircleWebViewActivity extends BaseActivity implements View.OnClickListener,EmojiListener {

	/**
	 * Started by initTitleBar when an activity start image exists but the server time is before
	 * the start time. Cancelled in onDestroy.
	 */
	private MyCountDownTimer timer;
	private String mTypeName;
	private CircleDetailCacheBean mCircleDetailCacheBean;
	private BagViewCircleWebview mBagView;
	private ImageView mTitleCollectBtn;
	private ImageView mTitleShareBtn; 
	private EditText mCommentEdittext;
	/**
	 * Holds the content of the page's summary meta tag, reported by getmetadata after each page
	 * load. The share button uses it when the bean has no summary of its own.
	 */
	private String metaSummary=null;
	private RelativeLayout videoInSideContainer;
	private FrameLayout videoOutSideContainer;
	private SimpleDraweeView videoPlaceHolder;
	private ImageView videoPlayButton;
	private FrameLayout videoPlaceHolderFrame;
	private RelativeLayout mPlayerLayoutView;
	private View titleLayout;
	private VODPlayCenter mPlayerView;
	private View bottomLayout;
	/**
	 * These are the message codes for mJsHandler. The two start codes carry a
	 * WebViewRequestWrapper, and EVENT_HTTP_SUCCESS carries a WebViewResponseWrapper.
	 */
	private final int EVENT_START_GET = 0;
	private final int EVENT_START_POST = 1;
	private final int EVENT_HTTP_SUCCESS = 2;
	private final int EVENT_HTTP_FAIL = 3;
	/**
	 * Portrait player height, computed when the play button is clicked. onConfigurationChanged
	 * restores it when the screen leaves landscape.
	 */
	private int videoFitHeight;
	private boolean isLandScape;// 视频全屏状态
	private TextView bottomTipsNocheck;
	private SimpleDraweeView headImageView;
	/**
	 * Set when a login-success broadcast arrives. The next onPageFinished clears the WebView
	 * history and resets it, so the back key cannot step back into pages loaded before the login.
	 */
	private boolean isFromLogin = false;
	private MyWebView webview;
	/**
	 * Last path segment of the bean's url; it stays null for isFromDaren posts. It is copied into
	 * EvaluateReqParam on navigation and passed to the trial activities after a share.
	 */
	private String postId;
	private SimpleDraweeView userIconBom;
	private Button mSendCommentBtn;
	private ProgressBar mLoadingProgress;
	private EmojiView emojiView;
	private ImageView emojiIcon;
	/**
	 * Pixel height of the emoji panel. scrollByEmoji scrolls the ScrollView by exactly this amount
	 * when it shows or hides the panel.
	 */
	private int emojiViewHeight;
	/**
	 * True while the emoji panel is shown in place of the soft keyboard. The emoji icon,
	 * onSoftInputChange, sendComment and onKeyDown all read or reset it.
	 */
	private boolean isEmojiKeyboardShowing = false;
	private ScrollView scrollView;
	private PopupWindow helpPopWindow;
	private Handler popwindowHandler = new Handler();
	private boolean isSoftInputShowing = false;
	/**
	 * Set by initView only when WeimeiConfig lists more than 28 emoji. While false, showEmojiIcon
	 * does nothing and the user icon keeps its place in the bottom bar.
	 */
	private boolean isSupportCustomEmoji = false;

	/**
	 * Lets the first global layout pass record correctValue, the gap between root view and
	 * activity view before any keyboard appears.
	 */
	private boolean firstInovkerSoftGlobal = true;
	private int heightDiff = 0;
	private ShareActivityModel shareModel;
	/**
	 * Keyboard height measured at the last show. The hide branch of onSoftInputChange scrolls back
	 * by this amount. It stays -1 until a show has happened.
	 */
	private int softInputHeight = -1;
	private int correctValue = 0;
	/**
	 * Closes the collect help popup. showCollectHelp posts it with a 5000 ms delay, and onDestroy
	 * removes it.
	 */
	private Runnable popDismissRunable = new Runnable() {
		@Override
		public void run() {
			helpPopWindow.dismiss();
		}
	};
	/**
	 * Filled from the page's show_video message. The play button reads its ratio, uu and vu, and
	 * prepareVideoPlay attaches the button's listener only once this is non-null.
	 */
	private VideoEntity mVideoModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without view data there is no bean to read, so the activity finishes and every view and
		// field stays unset.
		if (mViewData == null) {
			finish();
		} else {
			mCircleDetailCacheBean = (CircleDetailCacheBean) mViewData;
			mTypeName = mCircleDetailCacheBean.typeName;
			setContentView(R.layout.circle_web_layout);
			scrollView = (ScrollView) findViewById(R.id.scrollview);
			emojiView = (EmojiView) findViewById(R.id.emoji);
			emojiViewHeight = (int) getResources().getDimension(R.dimen.dp_270);
			emojiView.setEmojiListener(this);
			emojiIcon = (ImageView) findViewById(R.id.emoji_icon);
			// Calls driveEmojiKeyboard with the opposite of the current flag and then flips the
			// flag, so each tap switches between the emoji panel and the soft keyboard.
			emojiIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isEmojiKeyboardShowing) {
						driveEmojiKeyboard(false);
					} else {
						driveEmojiKeyboard(true);
					}
					isEmojiKeyboardShowing = isEmojiKeyboardShowing?false:true;
				}
			});

			// The order matters. initWebView needs the webview found by initView, and
			// initViewByType changes the share, collect and bag views that initView looked up.
			initView();
			initWebView();
			initViewByType();
			// 软键盘显示监听
			final View activityRootView = findViewById(R.id.root_view);
			        // Keyboard detection relies on the activity view shrinking while the window's
			        // root view keeps its height. This listener runs after every layout pass and
			        // reports each pass to onSoftInputChange.
			        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			            @Override
			            public void onGlobalLayout() {
							// Runs only on the first pass: any gap present then, such as a status
							// bar, becomes correctValue and is subtracted from every later
							// measurement.
							if (firstInovkerSoftGlobal) {
								firstInovkerSoftGlobal = false;
								// 键盘和非键盘高度差值
								int diff1 = activityRootView.getRootView().getHeight();
								int diff2 = activityRootView.getHeight();
								correctValue = diff1 - diff2;
							}
			                // Example: root 1920 and view 1860 on the first pass give correctValue
			                // 60. When the keyboard later shrinks the view to 1100, heightDiff is
			                // 1920 - 1100 - 60 = 760.
			                heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight() - correctValue;
			                // A residual gap above 100 pixels counts as an open keyboard. Smaller
			                // changes from ordinary relayouts are treated as no keyboard.
			                if (heightDiff > 100) {
			                    onSoftInputChange(true);
			                } else {
			                    onSoftInputChange(false);
			                }
						}
					});
		}

	}

	/**
	 * 操作表情键盘
	 * @param flag true:显示emoji键盘;false：显示软键盘
     */
	private void driveEmojiKeyboard(boolean flag) {
		// Showing the panel first scrolls the content up by the panel height and then hides the
		// keyboard. Hiding it reverses the scroll before reopening the keyboard, so the two
		// scrolls cancel out.
		if (flag) {
			scrollByEmoji(true);
			BeautyInputMethodManager.hideSoftInput(mCommentEdittext);
			emojiIcon.setImageResource(R.drawable.emoji_icon_emoji);
		} else {
			scrollByEmoji(false);
			BeautyInputMethodManager.showSoftInput(mCommentEdittext);
			emojiIcon.setImageResource(R.drawable.emoji_icon_keyboard);
		}
	}

	/**
	 * 软键盘状态监听
	 * @param isshow true:弹出软键盘;false:软键盘消失
     */
	private void onSoftInputChange(boolean isshow) {
		// 标记为改变
		if (isshow != isSoftInputShowing) {
			isSoftInputShowing = isshow;
			if (isSoftInputShowing) {
				// The keyboard has replaced the emoji panel, so the panel's scroll is undone and
				// its flag cleared before the keyboard's own scroll is applied.
				if (isEmojiKeyboardShowing) {
					scrollByEmoji(false);
					isEmojiKeyboardShowing = false;
				}
				emojiIcon.setImageResource(R.drawable.emoji_icon_emoji);
				showEmojiIcon(true);
				// The current heightDiff is stored here because, once the keyboard is gone,
				// heightDiff is near zero and could not undo this scroll.
				softInputHeight = heightDiff;
				scrollView.scrollBy(0, heightDiff);
			} else {
				emojiIcon.setImageResource(R.drawable.emoji_icon_keyboard);
				// When the keyboard closes without the emoji panel taking its place, the reply
				// target resets: the hint addresses the post owner again and commentId 0 means a
				// top-level comment.
				if (!isEmojiKeyboardShowing) {
					showEmojiIcon(false);
					mCommentEdittext.setHint("回复楼主");
					mCircleDetailCacheBean.commentId = 0;
				}
				// Scrolls back by the height stored at show time, matching the scrollBy in the
				// show branch.
				scrollView.scrollBy(0, -softInputHeight);
			}

		}
	}

	/**
	 * 滚动表情布局
	 * @param isShow true:显示;false:隐藏
     */
	private void scrollByEmoji(boolean isShow) {
		// Visibility and scroll change together, so every show is paired with an equal opposite
		// scroll on hide.
		if (isShow) {
			emojiView.setVisibility(View.VISIBLE);
			scrollView.scrollBy(0, emojiViewHeight);
		} else {
			emojiView.setVisibility(View.GONE);
			scrollView.scrollBy(0, -emojiViewHeight);
		}
	}

	private void showEmojiIcon(boolean needShow) {
		// The emoji icon and the user icon share one slot in the bottom bar. When custom emoji are
		// supported, the slot shows one or the other.
		if (isSupportCustomEmoji) {
			// 如果支持自定义表情，将图片替换
			if (needShow) {
				emojiIcon.setVisibility(View.VISIBLE);
				userIconBom.setVisibility(View.GONE);
			} else {
				emojiIcon.setVisibility(View.GONE);
				userIconBom.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initView() {
		mBagView = (BagViewCircleWebview) findViewById(R.id.bv_sales_main);
		bottomTipsNocheck = (TextView) findViewById(R.id.bottom_tips_nocheck);
		webview = (MyWebView) findViewById(R.id.webview);
		findViewById(R.id.title_left).setOnClickListener(this);
		userIconBom = (SimpleDraweeView) findViewById(R.id.userimgurl);
		userIconBom.setOnClickListener(this);
		mSendCommentBtn = (Button) findViewById(R.id.send_comment_btn);
		mSendCommentBtn.setOnClickListener(this);
		// Stays disabled until the watcher below sees at least one character.
		mSendCommentBtn.setEnabled(false);
		mCommentEdittext = (EditText) findViewById(R.id.edit_comment);
		mCommentEdittext.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Any non-empty text enables sending, even spaces only. checkInput and the
						// trim in sendComment decide whether anything is actually sent.
						if (s.toString().length()!=0) {
							mSendCommentBtn.setEnabled(true);
						}else {
							mSendCommentBtn.setEnabled(false);
						}
					}
				});
		mLoadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
		mTitleCollectBtn = (ImageView) findViewById(R.id.title_collect);
		mTitleCollectBtn.setOnClickListener(this);
		mTitleShareBtn = (ImageView) findViewById(R.id.title_share);
		mTitleShareBtn.setOnClickListener(this);
		// A null emoji list or one with 28 or fewer entries leaves custom emoji off.
		if (WeimeiConfig.emoji.emoji!=null&&WeimeiConfig.emoji.emoji.size()>28) {
			isSupportCustomEmoji = true;
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView() {
		// Page script and DOM storage must be on: the bridge calls, the injected meta-tag script
		// and callbackFromNative all run as JavaScript in this view.
		WebSettings webSettings = webview.getSettings();
		if (webSettings != null) {
			webSettings.setAllowFileAccess(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
		}
		webview.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Only a bean without a title takes the page's title, which the share button later
				// uses. The title TextView itself is cleared.
				if(TextUtils.isEmpty(mCircleDetailCacheBean.title)){
					mCircleDetailCacheBean.title=title;
					((TextView)findViewById(R.id.title_text)).setText("");
				}
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			
			        @Override
			        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			            // Every intercepted navigation first copies postId into the shared
			            // EvaluateReqParam. A non-numeric postId is logged and leaves the previous
			            // value there.
			            if (!TextUtils.isEmpty(postId)) {
							try {
								EvaluateReqParam.getInstance().postId = Integer.valueOf(postId);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
			             // The dispatcher gets the first chance to turn the url into a native
			             // screen. Only urls it does not take reach the host check.
			             if(!WebToNativeDispatcher.analyzeUrlJump(CircleWebViewActivity.this,url)){
			            	 // A url whose host matches is loaded inside this view, after
			            	 // scrolling back to the top so the new page starts at its head.
			            	 if (isTrustedHost(url)) {
								 if (scrollView!=null) {
									 scrollView.scrollTo(0,0);
								 }
								 view.loadUrl(url); 
							}else if (!url.contains("m=toast")) {
								AdDispatchManager.dispatchAd(CircleWebViewActivity.this, String.valueOf(999), AdDispatchManager.packageUrl(url));
							}
			             }
			            // Returns true for every url, so the WebView never navigates by itself;
			            // each load happens through the branches above.
			            return true;
			        }
			        
			        
			        @Override
			        public void onPageFinished(WebView view, String url) {
			            super.onPageFinished(view, url);
			            mLoadingProgress.setVisibility(View.GONE);
						// Clearing history here, once per login, leaves canGoBack in onKeyDown
						// with only the pages loaded after the login.
						if (isFromLogin) {
							webview.clearHistory();
							isFromLogin = false;
						}
						// Runs after each page finish, so metaSummary follows the page currently
						// shown.
						addMetaListner(webview);
			        }
			        @Override
			        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			            super.onPageStarted(view, url, favicon);
			            mLoadingProgress.setVisibility(View.VISIBLE);
			        }
			        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			        @Override
			        public void onReceivedError(WebView view, int errorCode,
			                String description, String failingUrl) {
			            super.onReceivedError(view, errorCode, description, failingUrl);
			            // A failed load hides the whole WebView and shows a load-failed toast.
			            // Nothing here makes it visible again.
			            view.setVisibility(View.GONE);
				       Toast.makeText(CircleWebViewActivity.this, "页面加载失败", Toast.LENGTH_SHORT).show();
			        }
			    });//load不同的网页不会跳转到系统浏览器打开
		// Page script reaches MyJavaObject as window.javascriptInterface; the script injected by
		// addMetaListner uses the same name.
		webview.addJavascriptInterface(new MyJavaObject(), "javascriptInterface");
		
		if (!mCircleDetailCacheBean.isFromDaren) {
			// Example: a url ending in /post/123 gives postId "123"; a url ending in a slash gives
			// an empty string, which shouldOverrideUrlLoading skips.
			postId = mCircleDetailCacheBean.url.substring(mCircleDetailCacheBean.url.lastIndexOf("/") + 1);
		}
		// Must run last, after the WebView clients and the bridge are installed, because it starts
		// the first load.
		assemUrl();
	}
	private boolean isTrustedHost(String url) {
		// Matches the exact host or any subdomain of it. A url without a parseable host, such as a
		// relative path, gives false.
		String host = Uri.parse(url).getHost();
		return host != null && (host.equals("cms-api.example") || host.endsWith(".cms-api.example"));
	}
	/** The app's own backend (APIConfig.API_ROOT) gets the user's token too. */
	private static boolean isOwnApi(String url) {
		// Needs a non-empty API_ROOT and a slash right after it, so a url that only begins with
		// the same characters as the root host does not match.
		return url != null && !TextUtils.isEmpty(APIConfig.API_ROOT) && url.startsWith(APIConfig.API_ROOT + "/");
	}
	private void addMetaListner(MyWebView webView) {
		// The script calls getmetadata once for each meta tag named summary. A page without such a
		// tag never calls it, and metaSummary keeps its previous value.
		webView.loadUrl("javascript:(function(){var arr = document.getElementsByTagName('meta');for(var i=0;i<arr.length;i++)  {    if(arr[i].getAttribute(\"name\") == \"summary\")      {          window.javascriptInterface.getmetadata(arr[i].getAttribute(\"content\"));      }  }})()");
	}
	/*
	 * 将参数拼接上
	 */
	private void assemUrl() {
		// Appends app parameters with & when the url already has a query and with ? otherwise. For
		// example, a url without "?" continues "?wareHouse=…&client=android…".
		StringBuilder url = new StringBuilder(mCircleDetailCacheBean.url);
		if (url.toString().contains("?")) {
			url.append("&");
		}else {
			url.append("?");
		}
		url.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));
		url.append("&client=android");
		// The passport parameter is added only when the bean carries a non-empty one.
		if (!TextUtils.isEmpty(mCircleDetailCacheBean.passport)) {
			url.append("&passport=" + mCircleDetailCacheBean.passport);
		}
		url.append("&appversion="+ Utils.getVersion());
		url.append("&marsCid="+ new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid());
		// The current time makes each load url distinct.
		url.append("&timestamp=" + System.currentTimeMillis());
		// User id, name, head image url and token are added only for a logged-in session, so a
		// guest's page gets the app parameters alone.
		if (Session.isLogin()) {
			url.append("&userid="+Session.getUserEntity().getUserId());
			url.append("&userName="+Session.getUserEntity().getUserName());
			url.append("&userimg="+UserPersonalInfoCacheBean.getInstance().headImgUrl);
			url.append("&userToken="+Session.getUserEntity().getUserToken());
		}
		webview.loadUrl(url.toString());
	}

	private void initViewByType() {
		titleLayout = findViewById(R.id.title_layout);
		bottomLayout = findViewById(R.id.bottom_layout);
		TextView title = (TextView) findViewById(R.id.title_text);
		// The bean's title must be non-null here, since trim is called on it. Each branch below
		// then clears the TextView again.
		if (!TextUtils.isEmpty(mCircleDetailCacheBean.title.trim())) {
			title.setText(mCircleDetailCacheBean.title);
		}
		// The bean's typeName chooses which bars show. question shows the comment bar and hides
		// the bag. article and evaluate also set up the video slot. weimei_activity and
		// weimei_qianggou show share and collect. Any other type hides nearly everything.
		if ("question".equals(mTypeName)) {
			bottomLayout.setVisibility(View.VISIBLE);
			setUserIcon();
			// Question pages use check type 1; every other type that checks uses 2, the same split
			// checkCollectLike gets after a login.
			checkCollectLike(1);
			// The stored flag defaults to true, so the collect help appears on the first question
			// page only; showCollectHelp then stores false.
			boolean needShowBrandSearchHelp = SharePreferencesUtil.getBoolean("need_use_help_key_2", true);
			if (needShowBrandSearchHelp) {
				showCollectHelp();
			}
			title.setText("");
			mBagView.setVisibility(View.GONE);
		} else if ("article".equals(mTypeName) ||"evaluate".equals(mTypeName)) {
			title.setText("");
			bottomLayout.setVisibility(View.VISIBLE);
			setUserIcon();
			videoInSideContainer = (RelativeLayout) findViewById(R.id.video_inside_container);
			videoOutSideContainer = (FrameLayout) findViewById(R.id.video_outside_container);
			// The player layout starts inside the page's inside container. The play-button click
			// moves it to the outside container before the player is created.
			mPlayerLayoutView = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.webview_video_play_layout, null); // 新建待播放的内容
			videoInSideContainer.addView(mPlayerLayoutView); // 在页面中添加视频占位容器
			videoPlaceHolder = (SimpleDraweeView) mPlayerLayoutView
					.findViewById(R.id.video_placeholder_img);
			videoPlayButton = (ImageView) mPlayerLayoutView
					.findViewById(R.id.video_play_button);
			videoPlaceHolderFrame = (FrameLayout) mPlayerLayoutView
					.findViewById(R.id.video_placeholder_frame);
			// With a non-empty passport, share, collect, bag and the comment bar are hidden and
			// the no-check tips are shown instead.
			if(!TextUtils.isEmpty(mCircleDetailCacheBean.passport)){
				mTitleShareBtn.setVisibility(View.GONE);
				mTitleCollectBtn.setVisibility(View.GONE);
				mBagView.setVisibility(View.GONE);
				bottomTipsNocheck.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			}else {
				mTitleShareBtn.setVisibility(View.VISIBLE);
				mTitleCollectBtn.setVisibility(View.VISIBLE);
				bottomTipsNocheck.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			checkCollectLike(2);
		} else if ("weimei_activity".equals(mTypeName)) {
			title.setText("");
			checkCollectLike(2);
			bottomLayout.setVisibility(View.GONE);
			mTitleCollectBtn.setVisibility(View.VISIBLE);
			mTitleShareBtn.setVisibility(View.VISIBLE);
		} else if ("weimei_qianggou".equals(mTypeName)) {
			title.setText("");
			checkCollectLike(2);
			bottomLayout.setVisibility(View.VISIBLE);
			mTitleCollectBtn.setVisibility(View.VISIBLE);
			mTitleShareBtn.setVisibility(View.VISIBLE);
		} else {
			title.setText("");
			bottomLayout.setVisibility(View.GONE);
			mTitleCollectBtn.setVisibility(View.GONE);
			mBagView.setVisibility(View.GONE);
			mTitleShareBtn.setVisibility(View.INVISIBLE);
		}
		initTitleBar();
		// The mobile-data warning is considered only for video posts when not on Wi-Fi;
		// showNetWorkWarning still limits it to a single showing.
		if (mCircleDetailCacheBean.isVideo&&!com.jalsalia.vsmei.base.utils.Utils.isWifi()) {
			showNetWorkWarning();
		}
	}
	private void checkCollectLike(int type) {
		// Guests send no check, so the collect button keeps its default state until a login
		// broadcast calls this again.
		if (Session.isLogin()) {
			CircleDetailManager.getInstance().checkCollectAndLike(
					CircleWebViewActivity.this, mCircleDetailCacheBean,type);
		}
	}
	// 加载头像
	private void setUserIcon() {
		String url = UserPersonalInfoCacheBean.getInstance().headImgUrl;
		if (TextUtils.isEmpty(url)) {
			userIconBom.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
		}else {	
			// The current time is appended to the image url, so each call gives Fresco a new url
			// rather than one it may already have cached.
			FrescoImageUtil.displayImgFromNetwork(userIconBom,  url + "?"+ System.currentTimeMillis());
		}
	}

	private void initTitleBar() {
		PullToZoomScrollViewEx scrollViewForVPTop = (PullToZoomScrollViewEx) findViewById(R.id.pull_zoom_scrollview);
		headImageView = (SimpleDraweeView) findViewById(R.id.head_img);
		// The zoomable header is hidden when there is no head image, for question pages and for
		// video posts; the video placeholder takes the top space for videos.
		if (TextUtils.isEmpty(mCircleDetailCacheBean.headImgUrl)
				|| "question".equals(mTypeName)||mCircleDetailCacheBean.isVideo) {// 问问页面全部隐藏headerview,视频也是
			scrollViewForVPTop.setHideHeader(true);
		} else {
			headImageView.setAspectRatio(1.33f);
			FrescoImageUtil.displayImgFromNetwork(headImageView,mCircleDetailCacheBean.headImgUrl);
			if (!TextUtils.isEmpty(mCircleDetailCacheBean.activityStartImg)) {
				boolean hasStart = false;	
				Date serviceDate=new Date();
				// The activity has started only when a start time exists and the server time given
				// in the bean has reached it. The device clock is not used for this decision.
				if (mCircleDetailCacheBean.activityStartTime != 0&&mCircleDetailCacheBean.system_time>=mCircleDetailCacheBean.activityStartTime) {//有活动且服务器时间大于等于开始时间，表示活动已经开始
					hasStart = true;
				}
				if (hasStart) {//说明活动已经开始
					headImageView.setAspectRatio(1.33f);
					FrescoImageUtil.displayImgWithProgressive(headImageView,mCircleDetailCacheBean.activityStartImg);
				}else {//活动没开始，但是有开始图，开始计时
					headImageView.setAspectRatio(1.33f);
					FrescoImageUtil.displayImgWithProgressive(headImageView,mCircleDetailCacheBean.headImgUrl);
					// Example: activityStartTime 1000 and system_time 940 give 60, which
					// MyCountDownTimer treats as 60 seconds before switching to the start image.
					long timeDis = mCircleDetailCacheBean.activityStartTime-mCircleDetailCacheBean.system_time;
					timer = new MyCountDownTimer(timeDis);
					timer.start();
				}
			}
		}
		scrollViewForVPTop.setParallax(true);
		View maskView = findViewById(R.id.mask_view);
		// Mask and title bar begin fully transparent. PullToZoomScrollViewEx, given both views,
		// controls their look while scrolling.
		maskView.getBackground().setAlpha(0);
		scrollViewForVPTop.setMaskView(maskView);
		titleLayout.getBackground().setAlpha(0);
		scrollViewForVPTop.setmTitleBar(titleLayout);
		// Without a header image the outside video container would sit under the title bar, so it
		// is pushed down by the title bar height.
		if ("question".equals(mTypeName)||TextUtils.isEmpty(mCircleDetailCacheBean.headImgUrl)) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) findViewById(R.id.video_outside_container).getLayoutParams();
			param.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.titlebar_height), 0, 0);
		}
	}

	/**
	 * 显示收藏的help
	 */
	private void showCollectHelp() {
		// The flag is stored before the popup is built, so the help is never shown twice even if
		// the activity ends before it appears.
		SharePreferencesUtil.saveBoolean("need_use_help_key_2", false);
		// Posting to the collect button delays the work until after layout, when getMeasuredWidth
		// returns its real width.
		mTitleCollectBtn.post(new Runnable() {

			@Override
			public void run() {
				View rootview = getLayoutInflater().inflate(R.layout.question_collect_help_pop_layout, null);
				rootview.measure(0, 0);
				// Example: a popup 300 px wide and a button 60 px wide give 240. Shifting the
				// drop-down left by that amount lines up the right edges.
				int marginLeft = rootview.getMeasuredWidth() - mTitleCollectBtn.getMeasuredWidth();
				helpPopWindow = new PopupWindow(rootview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				helpPopWindow.setAnimationStyle(R.style.PopupAlphaAnimation);
				helpPopWindow.setContentView(rootview);
				helpPopWindow.showAsDropDown(mTitleCollectBtn, -marginLeft, 0);
				popwindowHandler.postDelayed(popDismissRunable, 5000);
			}
		});

	}
	/**
	 * 网络提示
	 */
	private void showNetWorkWarning() {
		// The warning is shown at most once, because the flag stays true after the first dialog.
		boolean hasShow = SharePreferencesUtil.getBoolean("network_warning",false);
			if (!hasShow) {
				DialogManager.showSimpleInfoDialog(this, null, "你现在使用的是运营商移动网络,继续观看可能会被运营商收取流量费用", "net_warning");
				SharePreferencesUtil.saveBoolean("network_warning", true);
			}
	}

	/**
	 * JS接口类
	 */
	private class MyJavaObject {
		/**
		 * WebView calls this on a non-main thread. HTTP work is therefore handed to mJsHandler,
		 * and UI changes go through runOnUiThread.
		 */
		@JavascriptInterface
		public void callNativeRequest(String jsonStr) {
			Log.i("callNativeRequest", jsonStr);
			String url, params, method,timeStamp,body;
			// The message is split at the first underscore into a tag, echoed back with the
			// response, and a JSON body. Without an underscore the split falls back to index 13:
			// the first 13 characters become the tag and the body starts at index 14.
			int i = jsonStr.indexOf("_");
			if (i==-1) {
				i = 13;
			}
			timeStamp = jsonStr.substring(0, i);
			body = jsonStr.substring(i + 1);
			// Any body containing the text shareTitle goes to the share flow, and the rest of the
			// method is skipped.
			if(body.contains("shareTitle")){
				parseShareInfo(body);
			}else{
				try {
					JSONObject jsonObject = new JSONObject(body);
					url = jsonObject.optString("url");
					method = jsonObject.optString("method");
					params = jsonObject.optString("data");
					boolean isNeedLogin = false;
					// Any non-empty isneedlogin value, even "false", requires a login first.
					if (!TextUtils.isEmpty(jsonObject.optString("isneedlogin"))) {
						isNeedLogin = true;
					}
					Message message = new Message();
					// get and post both become a WebViewRequestWrapper with the same fields, so
					// the page's tag can be matched to the reply in callWebView.
					if ("post".equals(method)) {
						message.what = EVENT_START_POST;
						WebViewRequestWrapper webViewRequestWrapper = new WebViewRequestWrapper();
						webViewRequestWrapper.isNeedLogin = isNeedLogin;
						webViewRequestWrapper.paramsMap = JsonUtils.parseToSimpleMap(params);
						webViewRequestWrapper.url = url;
						webViewRequestWrapper.time = timeStamp;
						message.obj = webViewRequestWrapper;
						mJsHandler.sendMessage(message);
					} else if ("get".equals(method)) {
						message.what = EVENT_START_GET;
						WebViewRequestWrapper webViewRequestWrapper = new WebViewRequestWrapper();
						webViewRequestWrapper.isNeedLogin = isNeedLogin;
						webViewRequestWrapper.paramsMap = JsonUtils.parseToSimpleMap(params);
						webViewRequestWrapper.url = url;
						webViewRequestWrapper.time = timeStamp;
						message.obj = webViewRequestWrapper;
						mJsHandler.sendMessage(message);
					}else {//其他类型
						// Any other method reads type and detail from the data object. show_video
						// prepares the player; wenwenReplyComment sets the reply target and opens
						// the keyboard. Other types are ignored.
						try {
							JSONObject jsonObj = new JSONObject(params);
							String type = jsonObj.optString("type");
							String detail = jsonObj.optString("detail");
							if ("show_video".equals(type)) {
								mVideoModel = new Gson().fromJson(detail, VideoEntity.class);
								if(mVideoModel!=null){
									prepareVideoPlay();
								}
							}else if ("wenwenReplyComment".equals(type)) {
								final ReplyCommentEntity replyCommentEntity = new Gson().fromJson(detail, ReplyCommentEntity.class);
								// Setting commentId makes the next sendComment a reply to that
								// comment. onSoftInputChange and dispatchTouchEvent reset it to 0.
								mCircleDetailCacheBean.commentId = replyCommentEntity.commentId;
								runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									mCommentEdittext.setHint("回复 " + replyCommentEntity.userName+":");
									BeautyInputMethodManager.showSoftInput(mCommentEdittext);
								}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		@JavascriptInterface
		public void getmetadata(String summary) {
			// Ignores the literal string undefined, which the page sends when the tag has no
			// content attribute.
			if (!TextUtils.equals("undefined", summary)) {
				metaSummary = summary;
			}
		}
	}

	/**
	 * Created during field initialisation on the main thread, so its messages run there. This lets
	 * bridge calls and AQuery callbacks reach views and the WebView.
	 */
	private Handler mJsHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case EVENT_START_GET:
				final WebViewRequestWrapper requestWrapper = (WebViewRequestWrapper) msg.obj;
				// A request flagged isNeedLogin runs only after a login that succeeds. A cancelled
				// login sends nothing, and the page gets no reply for that tag.
				if (requestWrapper.isNeedLogin) {
					Session.startNormalLogin(CircleWebViewActivity.this, new SessionCallback() {
						@Override
						public void callback(UserEntity userEntity) {
							if (Session.isLogin()) {
								startHttpGet(requestWrapper);
							}
						}
					});
				}else {
					startHttpGet(requestWrapper);
				}
				break;
			case EVENT_START_POST:
				final WebViewRequestWrapper requestWrapper1 = (WebViewRequestWrapper) msg.obj;
				if (requestWrapper1.isNeedLogin) {
					Session.startNormalLogin(CircleWebViewActivity.this, new SessionCallback() {
						
						@Override
						public void callback(UserEntity userEntity) {
							if (Session.isLogin()) {
								startHttpPost(requestWrapper1);
							}
						}
					});
				}else {
					startHttpPost(requestWrapper1);
				}
				
				break;
			case EVENT_HTTP_SUCCESS://数据交接
				checkAndSendToJs((WebViewResponseWrapper)msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 发送给js返回的数据
	 */
	private void checkAndSendToJs(WebViewResponseWrapper responseWrapper) {
		// Delegates unchanged to callWebView.
		callWebView(responseWrapper);
	}
	private void callWebView(WebViewResponseWrapper res) {
		// The page's tag is joined to the response. Base64 with NO_WRAP contains no quotes or line
		// breaks, so it fits inside the single-quoted JavaScript argument.
		String before = res.time + "_" + res.data;
		// 时间戳和返回数据拼接后base64处理再传给js
		String after = new String(Base64.encode(before.getBytes(), Base64.NO_WRAP));
		webview.loadUrl("javascript:callbackFromNative('"+after+"')");
	}

	/**
	 * 异步请求和响应
	 *
	 * @param requestWrapper
     */
	private void startHttpGet(final WebViewRequestWrapper requestWrapper){
		// The GET and POST methods build requests the same way; only the AQuery call at the end
		// differs.
		AQuery aQuery = new AQuery(this);
		CircleBaseRequest baseRequest = new CircleBaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// The user's token and secret go into the request only when a token exists and the url's
		// host matches or the url is on the app's API root. Other urls get a request without them.
		if (token.length() != 0 && (isTrustedHost(requestWrapper.url) || isOwnApi(requestWrapper.url))) {
			baseRequest.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			baseRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		final ParametersUtils paramutil = new ParametersUtils(baseRequest);
		paramutil.addMapParam(requestWrapper.paramsMap);
		String url;
		// One trailing slash is dropped, so "…/list/" plus the query becomes "…/list?…".
		if (requestWrapper.url.endsWith("/")) {
			url = requestWrapper.url.substring(0, requestWrapper.url.length()-1);
		}else {
			url = requestWrapper.url;
		}
		// For GET, the parameters and base request fields become the query string appended to the
		// url, and the headers come from ParametersUtils.
		aQuery.ajax(url+paramutil.getReqURL(), null, String.class, new VipAjaxCallback<String>(paramutil.getHeaderMap()) {
			@Override
			public void callback(String url, String object, AjaxStatus status) {
				super.callback(url, object, status);
				// A null response, including a network error, posts nothing, so the page's
				// callbackFromNative is never called for that tag.
				if (object != null) {
					Message message = new Message();
					message.what = EVENT_HTTP_SUCCESS;
					WebViewResponseWrapper webViewResponseWrapper = new WebViewResponseWrapper();
					webViewResponseWrapper.time = requestWrapper.time;
					webViewResponseWrapper.data = object;
					message.obj = webViewResponseWrapper;
					mJsHandler.sendMessage(message);
				}
			}
		});
		
	}
	private void startHttpPost(final WebViewRequestWrapper requestWrapper){
		AQuery aQuery = new AQuery(this);
		CircleBaseRequest baseRequest = new CircleBaseRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0 && (isTrustedHost(requestWrapper.url) || isOwnApi(requestWrapper.url))) {
			baseRequest.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			baseRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		final ParametersUtils paramutil = new ParametersUtils(baseRequest);
		paramutil.addMapParam(requestWrapper.paramsMap);
		String url;
		if (requestWrapper.url.endsWith("/")) {
			url = requestWrapper.url.substring(0, requestWrapper.url.length()-1);
		}else {
			url = requestWrapper.url;
		}
		// For POST, the same parameters are sent as the request body map and the url is used
		// unchanged.
		aQuery.ajax(url, paramutil.getReqMap(), String.class, new VipAjaxCallback<String>(paramutil.getHeaderMap()) {
			@Override
			public void callback(String url, String object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					Message message = new Message();
					message.what = EVENT_HTTP_SUCCESS;
					WebViewResponseWrapper webViewResponseWrapper = new WebViewResponseWrapper();
					webViewResponseWrapper.time = requestWrapper.time;
					webViewResponseWrapper.data = object;
					message.obj = webViewResponseWrapper;
					mJsHandler.sendMessage(message);
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The bag view is refreshed on every resume to show cart changes made on other screens.
		mBagView.updateBagView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webview.onResume();
		}
		// Page statistics are skipped when CpFrontBack.num equals 1.
		if (CpFrontBack.num!=1) {
			CpPage page = new CpPage(CpConfig.page_prefix+mCircleDetailCacheBean.pageTypeForStatistics);
			String property;
			if ("article".equals(mTypeName)) {
				// Example: article post 42 gives "42_2" for a video and "42_1" otherwise; other
				// types give "42".
				property = mCircleDetailCacheBean.postId+"_"+(mCircleDetailCacheBean.isVideo?"2":"1");
			}else {
				property = String.valueOf(mCircleDetailCacheBean.postId);
			}
			CpPage.setOrigin(String.valueOf(mCircleDetailCacheBean.page_origin), page);
			CpPage.property(page, property);
			// A page_origin of -1 is still set as the page's own origin but is not passed to
			// CpPage.origin.
			if(mCircleDetailCacheBean.page_origin!=-1){
				CpPage.origin(mCircleDetailCacheBean.page_origin);
			}
			CpPage.enter(page);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webview.onPause();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_comment_btn:
			// A comment is sent only when the box is non-empty and the user is logged in or logs
			// in now; a cancelled login drops it.
			if (checkInput()) {
				Session.startNormalLogin(this, new SessionCallback() {

					@Override
					public void callback(UserEntity userEntity) {
						if (Session.isLogin()) {
							sendComment();
						}
					}
				});
			}
			break;
		case R.id.title_left:
			// A synthetic back key makes the title arrow follow the same order as the hardware
			// back key in onKeyDown.
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
			break;
		case R.id.title_share:
			ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
			// The share text falls back from the bean summary to the page's meta summary and then
			// to a fixed line.
			String summary = mCircleDetailCacheBean.summary;
			if (TextUtils.isEmpty(summary)) {
				summary = metaSummary;
			}
			if (TextUtils.isEmpty(summary)) {
				summary = "美丽的秘密在这里>>>";
			}
			shareInfoBundle.setContent(summary);
			shareInfoBundle.setImgurl(mCircleDetailCacheBean.bannerUrl);
			shareInfoBundle.setTitle(mCircleDetailCacheBean.title);
			// The shared url gets only app parameters plus _downloadApp_=1. The passport and user
			// fields that assemUrl adds are left out.
			StringBuilder url = new StringBuilder(mCircleDetailCacheBean.url);
			if(url.toString().contains("?")){
				url.append("&");
			}else{
				url.append("?");
			}
			url.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));
			url.append("&client=android");
			url.append("&appversion="+ Utils.getVersion());
			url.append("&_downloadApp_=1");
			shareInfoBundle.setUrl(url.toString());
			// The share statistics tags begin with 6 for question pages and 5 for all others.
			String pageFrom = "5";
			if("question".equals(mTypeName)){
				pageFrom = "6";
			}
			shareInfoBundle.setWeiboProperty(pageFrom+"_0_0_微博");
			shareInfoBundle.setWeixinProperty(pageFrom+"_0_0_微信");
			shareInfoBundle.setWeixinCircleProperty(pageFrom+"_0_0_朋友圈");
			shareInfoBundle.setIsNeedShareCallback(false);
			ShareManager.startShare(this, shareInfoBundle);
			break;
		case R.id.title_collect:
			String action = "info_like";
			if("question".equals(mTypeName)){
				action = "question_like";
			}
			CpEvent.trig(CpConfig.event_prefix + action,String.valueOf(mCircleDetailCacheBean.postId));
			// A guest logs in first. If the post turns out to be collected already, the button is
			// only refreshed rather than the collect call toggling it off.
			if (!Session.isLogin()) {
				Session.startNormalLogin(this, new SessionCallback() {
					@Override
					public void callback(UserEntity userEntity) {
						if (Session.isLogin()) {
								if(mCircleDetailCacheBean.isCollect){
									refreshCollectState();
								}else{
									collectArticle();
								}
						}
					}
				});
			} else {
				collectArticle();
			}
			break;
		case R.id.video_play_button:// 点击播放按钮
			CpEvent.trig(CpConfig.event_prefix + "video_info",String.valueOf(mCircleDetailCacheBean.postId));
			// The player layout moves from the page's inside container to the outside container,
			// where onConfigurationChanged can resize it for full screen.
			videoInSideContainer.removeView(mPlayerLayoutView); // 移除放置视频的容器
			// 将视频容器放到需要全屏的地方
			videoOutSideContainer.addView(mPlayerLayoutView);

			mPlayerView = new VODPlayCenter(this, true); // 新建播放器SDK实例
			// Example: a 1080 px wide screen and a ratio of 1.5 give a 720 px high player.
			// mVideoModel is set whenever this button can be clicked, because its listener is
			// attached only in prepareVideoPlay.
			videoFitHeight = (int) (DeviceUtil.getScreenWidth() / mVideoModel.getRadioFloat());
			ViewGroup.LayoutParams standardVideoLayoutparams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, videoFitHeight);
			mPlayerLayoutView.addView(mPlayerView.getPlayerView(), 0,
					standardVideoLayoutparams); // 将播放器View加入到全屏容器中

			mPlayerView.bindDownload(DownloadCenter.getInstances(this));

			mPlayerView.playVideo(mVideoModel.uu, mVideoModel.vu,
					"", "", "测试节目", false);
			// The player view was inserted at index 0, under the placeholder frame. Hiding the
			// frame reveals the player.
			videoPlaceHolderFrame.setVisibility(View.GONE); // 隐藏占位图和播放按钮
			break;
		default:
			break;
		}

	}

	/**
	 * 收藏
	 */
	private void collectArticle() {
		// Toggles collection: the server call flips the state, and success inverts isCollect with
		// a toast. Failure leaves isCollect unchanged and reports which direction failed.
		ServerController mServerController = new ServerController(this);
		mServerController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				if (!mCircleDetailCacheBean.isCollect) {
					CustomToast.getCustomOperationToastStyle1(CircleWebViewActivity.this, R.drawable.success_icon1, "已收藏", "到个人中心即可查看").show();
					mCircleDetailCacheBean.isCollect = true;
					refreshCollectState();
					excuteCollectAnimation();
				} else {
					CustomToast.getCustomOperationToastStyle1(CircleWebViewActivity.this, R.drawable.success_icon1, "已取消收藏", "").show();
					mCircleDetailCacheBean.isCollect = false;
					refreshCollectState();
				}
				// The broadcast action depends on the page type and is sent after both collecting
				// and uncollecting, so a listening list page can refresh either way.
				if("question".equals(mTypeName)){
					sendBroadForStarPage("action_un_collect_result_star4");
				}else{
					sendBroadForStarPage("action_un_collect_result_star3");
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				if (!mCircleDetailCacheBean.isCollect) {
					ToastUtils.showToast("收藏失败");
				} else {
					ToastUtils.showToast("取消收藏失败");
				}
			}
		});
		// Collect type 1 is for question posts and 2 for all other types, the same split
		// checkCollectLike uses.
		int collectType = 2;
		if (TextUtils.equals(mCircleDetailCacheBean.typeName, "question")) {
			collectType = 1;
		}
		CircleDetailManager.getInstance().collect(this, mCircleDetailCacheBean,mServerController,collectType);
	}
	/**
	 *发送收藏结果广播
	 */
	private void sendBroadForStarPage(String actionStr) {
		Intent intent = new Intent();
		// Receivers get the post id as text and the whole bean as serializable data.
		intent.putExtra("message_content", mCircleDetailCacheBean.postId+"");
		intent.putExtra("message_data", mCircleDetailCacheBean);
        intent.setAction(actionStr);
        LocalBroadcasts.sendLocalBroadcast(intent);
    }

	private void excuteCollectAnimation() {
		// Grows the button to 120 percent around its centre over 500 ms; the view returns to
		// normal size when the animation ends.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		mTitleCollectBtn.startAnimation(animation);
	}
	private void excuteZanAnimation() {
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
	}
	private void sendComment() {
		// The text is trimmed before the check, so a spaces-only comment that passed checkInput
		// stops here with a toast.
		String content = mCommentEdittext.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast("请输入评论内容");
		} else {
			ServerController mServerController = new ServerController(this);
			mServerController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
				@Override
				public void businessSuccess() {
					super.businessSuccess();
					CustomToast.getCustomOperationToastStyle1(CircleWebViewActivity.this, R.drawable.success_icon1, "发布评论成功", "").show();
					mCommentEdittext.setText("");
					mCommentEdittext.clearFocus();
					// After a successful post, the bean's sendCommentResultToJs string is passed
					// to the page's callbackForComments as Base64, if the string is non-empty.
					String jsString = mCircleDetailCacheBean.sendCommentResultToJs;
					if (isEmojiKeyboardShowing) {//隐藏表情键盘
						if (emojiView != null) {
							scrollByEmoji(false);
							// 是否使用了自定义表情键盘,替换表情按钮
							showEmojiIcon(false);
						}
					}
					if (!TextUtils.isEmpty(jsString)) {
						String after = new String(Base64.encode(jsString.getBytes(), Base64.NO_WRAP));
						webview.loadUrl("javascript:callbackForComments('"+after+"')");
					}
				}

				@Override
				public void businessFail(ServerErrorResult data) {
					super.businessFail(data);
					ToastUtils.showToast(data.errorStr);
				}
			});
			// The comment travels inside the bean; postContent reads it together with commentId to
			// choose between a reply and a top-level comment.
			mCircleDetailCacheBean.comment = content;
			CircleDetailManager.getInstance().postContent(this, mCircleDetailCacheBean, mServerController);
			// The keyboard and emoji panel close as soon as the request starts, without waiting
			// for the result.
			BeautyInputMethodManager.hideSoftInput(mCommentEdittext);
			if (isEmojiKeyboardShowing) {
				//收起表情键盘
				scrollByEmoji(false);
			}
		}
	}
	private boolean checkInput() {
		// Checks only the untrimmed length, so any character, even a space, passes.
		boolean hasContent = false;
		String content = mCommentEdittext.getText().toString();
		if (content.length() == 0) {
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
		} else {
			hasContent = true;
		}
		return hasContent;
	}
	@Override
	protected String[] listReceiveActions() {
		// These are the only broadcast actions that reach onMessageReceive for this screen.
		return new String[] { "action_like_result", "action_un_like_result", "action_get_collect_state", SessionActionConstants.SESSION_LOGIN_SUCCESS, "action_get_coupon_info_result", "action_get_evaluated_result", "cart_add_success","ADD_PRE_PRODUCT_WEBVIEW" ,"cart_getdata_success"};
	}

	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		// A code of 1 means success for the like, unlike and collect-state results.
		if (action.equals("action_like_result")) {
			if (code == 1) {
				CustomToast.getCustomOperationToastStyle1(this, R.drawable.success_icon1, "点赞成功", "").show();
				mCircleDetailCacheBean.isLike = true;
				refreshCollectState();
				excuteZanAnimation();
			} else {
				ToastUtils.showToast("点赞失败");
			}
		} else if (action.equals("action_un_like_result")) {
			if (code == 1) {
				CustomToast.getCustomOperationToastStyle1(this, R.drawable.success_icon1, "已取消赞", "").show();
				mCircleDetailCacheBean.isLike = false;
				refreshCollectState();
			} else {
				ToastUtils.showToast("取消失败");
			}
		} else if (action.equals("action_get_collect_state")) {
			if (code == 1) {
				refreshCollectState();
			}
		}  else if(action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)){
			// After a login, isFromLogin makes the next finished page clear history. User info is
			// fetched for the page, and collect state is checked with the type used for this page.
			isFromLogin = true;
			getUserInfoData();
			checkCollectLike("question".equals(mTypeName) ? 1 : 2);
		} else if(action.equals("action_get_coupon_info_result")){
			// The message text is used as the coupon id to claim.
			requesetCoupon(message);
		}else if (action.equals("action_get_evaluated_result")) {
			evaluated((EvaluateInfo)data);
		} else if (action.equals("cart_add_success")||action.equals("cart_getdata_success")) {
			if(mBagView!=null){
				mBagView.updateBagView();
			}
		}else if (action.equals("ADD_PRE_PRODUCT_WEBVIEW")) {
			// The message text is passed to the page's nativeInterface as Base64; empty messages
			// are dropped.
			if (!TextUtils.isEmpty(message)) {
				String after = new String(Base64.encode(message.getBytes(), Base64.NO_WRAP));
				webview.loadUrl("javascript:nativeInterface('"+after+"')");
			}
		}
	}

	/**获取用户信息，主要用头像*/
	private void getUserInfoData() {
		ServerController serverController = new ServerController(this);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// Once personal info loads, the page gets the user id and head image url through
				// nativeInterface, and the bottom-bar avatar reloads.
				UserInfoForWebEntity userInfoForWebEntity = new UserInfoForWebEntity();
				UserInfoForWebEntity.UserInfo userInfo = new UserInfoForWebEntity.UserInfo();
				userInfo.userid = Session.getUserEntity().getUserId();
				userInfo.userimg = UserPersonalInfoCacheBean.getInstance().headImgUrl;
				userInfoForWebEntity.data = userInfo;
				String str = new Gson().toJson(userInfoForWebEntity);
				if (!TextUtils.isEmpty(str)) {
					String after = new String(Base64.encode(str.getBytes(), Base64.NO_WRAP));
					webview.loadUrl("javascript:nativeInterface('"+after+"')");
				}
				setUserIcon();
			}
		});
		UserPersonalInfoManager.getInstance().getPersonalInfo(this, serverController);
	}
	/*
	 * 用户评价返回数据
	 */
	private void evaluated(EvaluateInfo data) {
		// The evaluation result is wrapped, serialised with Gson and handed to the page through
		// nativeInterface.
		EvaluateInfoForWebEntity evaluateInfoForWebEntity = new EvaluateInfoForWebEntity();
		evaluateInfoForWebEntity.data = data;
		String str = new Gson().toJson(evaluateInfoForWebEntity);
		if (!TextUtils.isEmpty(str)) {
			String after = new String(Base64.encode(str.getBytes(), Base64.NO_WRAP));
			webview.loadUrl("javascript:nativeInterface('"+after+"')");
		}
	}
	/**
	 * 优惠券
	 * 
	 * @param key
	 *            优惠券的key值
	 */
	private void requesetCoupon(String key) {
		ServerController mServerController = new ServerController(this);
		mServerController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				DrawCouponsCacheBean cacheBean = DrawCouponsCacheBean.getInstance();
				// The claim counts as successful only if the shared DrawCouponsCacheBean has data;
				// its data is then sent to the page.
				if(cacheBean!=null&&cacheBean.data!=null){
					ToastUtils.showToast("领取成功");
					CouponInfoForWebEntity couponInfoForWebEntity = new CouponInfoForWebEntity();
					couponInfoForWebEntity.data = cacheBean.data;
					String str = new Gson().toJson(couponInfoForWebEntity);
					if (!TextUtils.isEmpty(str)) {
						String after = new String(Base64.encode(str.getBytes(), Base64.NO_WRAP));
						webview.loadUrl("javascript:nativeInterface('"+after+"')");
					}
				} else {
					ToastUtils.showToast("领取失败");
				}
			}
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr + "");
				// On failure the page still gets a call, with an entity whose data is unset, so it
				// can leave its waiting state.
				CouponInfoForWebEntity couponInfoForWebEntity = new CouponInfoForWebEntity();
				String str = new Gson().toJson(couponInfoForWebEntity);
				if (!TextUtils.isEmpty(str)) {
					String after = new String(Base64.encode(str.getBytes(), Base64.NO_WRAP));
					webview.loadUrl("javascript:nativeInterface('"+after+"')");
				}
			}
		});
		DrawCouponsReqParam paramRequest = new DrawCouponsReqParam();
		paramRequest.couponId = key;
		VoucherManager.getInstance().requestDrawCoupons(1, paramRequest, mServerController);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4567 is handled, and only when a share model was parsed from the page.
		if(requestCode==4567){
			if (shareModel!=null) {
				if(resultCode==100){
					ToastUtils.showToast("分享成功");
					Intent intent = null;
					// activity_type "1" opens FreeTryActivity and "2" opens InstallGiftActivity.
					// Any other value shows the success toast but opens nothing.
					if (shareModel.activity_type.equals("1")) {
						intent = new Intent(CircleWebViewActivity.this, FreeTryActivity.class);
					}else if (shareModel.activity_type.equals("2")) {
						intent = new Intent(CircleWebViewActivity.this, InstallGiftActivity.class);
					}
					if (intent!=null) {
						intent.putExtra("id", postId);
						intent.putExtra("img", shareModel.shareImg);
						startActivity(intent);
					}
				}else if (resultCode==200) {
					ToastUtils.showToast("分享失败");
				}
			}
		}
	}

	protected class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long disTime) {
			// The duration is given in seconds and turned into milliseconds, with a one-second
			// tick. Example: 60 becomes 60000 ms.
			super(disTime * 1000, 1000); 
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			// When the countdown ends the header switches to the activity start image, as if the
			// activity had been started when the page opened.
			headImageView.setAspectRatio(1.33f);
			FrescoImageUtil.displayImgFromNetwork(headImageView,mCircleDetailCacheBean.activityStartImg);
		}
		
	}
	private void refreshCollectState() {
		if (mCircleDetailCacheBean.isCollect) {
			mTitleCollectBtn.setSelected(true);
		} else {
			mTitleCollectBtn.setSelected(false);
		}
	}
	@Override
	public void onEmojiClick(String emoji) {
		// Emoji are inserted only while the comment box has focus; otherwise the tap is ignored.
		if (mCommentEdittext!=null&&mCommentEdittext.hasFocus()) {
			mCommentEdittext.append(emoji);
		}
		
	}

	@Override
	public void onBackClick() {
		if (mCommentEdittext!=null&&mCommentEdittext.hasFocus()) {
			// The panel's back button deletes the same way the keyboard does, by passing a DEL key
			// press to the EditText.
			KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
			mCommentEdittext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
		}
		
	}
	/**
	 * 初始化视频播放
	 */
	@SuppressWarnings("deprecation")
	private void prepareVideoPlay() {
		// Called from the JavaScript bridge thread, so all view work is moved to the UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// videoPlaceHolder exists only for article and evaluate pages, so a show_video
				// message on other page types is ignored.
				if (videoPlaceHolder != null) {
					PullToZoomScrollViewEx scrollViewForVPTop = (PullToZoomScrollViewEx) findViewById(R.id.pull_zoom_scrollview);
					scrollViewForVPTop.setHideHeader(true);
					mCircleDetailCacheBean.isVideo = true;
					// A header image, when present, becomes the placeholder at a 1.33 ratio.
					// Otherwise the video poster is shown at the video's own ratio.
					if (!TextUtils.isEmpty(mCircleDetailCacheBean.headImgUrl)) {
						videoPlaceHolder.setAspectRatio(1.33f);
						FrescoImageUtil.displayImgFromNetwork(videoPlaceHolder,mCircleDetailCacheBean.headImgUrl);
					}else {
						videoPlaceHolder.setAspectRatio(mVideoModel.getRadioFloat());
						FrescoImageUtil.displayImgFromNetwork(videoPlaceHolder,mVideoModel.poster);
					}
					videoPlaceHolderFrame.setVisibility(View.VISIBLE); // 有占位，先显示占位
					videoPlayButton.setOnClickListener(CircleWebViewActivity.this);
					
				}
			}
		});
	}
	/**
	 * 解析分享信息
	 * @param body
     */
	private void parseShareInfo(String body) {
		try {
			// A body that Gson cannot parse leaves shareModel null, and nothing else happens.
			shareModel = new Gson().fromJson(body, ShareActivityModel.class);
		} catch (Exception e) {
			shareModel = null;
		}
		if(shareModel!=null){
			runOnUiThread(new Runnable() {
				public void run() {
					// A guest logs in first; the share opens only if that login succeeds.
					if(!Session.isLogin()){
						Session.startNormalLogin(CircleWebViewActivity.this, new SessionCallback() {
							@Override
							public void callback(UserEntity userEntity) {
								if (Session.isLogin()) {
									startShareAndGoTrial();
								}
							}
						});
					}else{
						startShareAndGoTrial();
					}
					
				}
			});
		}
	}
	private void startShareAndGoTrial() {
		ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
		shareInfoBundle.setContent(shareModel.share_desc);
		shareInfoBundle.setImgurl(mCircleDetailCacheBean.bannerUrl);
		shareInfoBundle.setTitle(shareModel.shareTitle);
		StringBuilder url = new StringBuilder(mCircleDetailCacheBean.url);
		// Builds the same share url as the title share button, but uses the page's share title and
		// description.
		url.append(url.toString().contains("?") ? "&" : "?");
		url.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));
		url.append("&client=android");
		url.append("&appversion="+ Utils.getVersion());
		url.append("&_downloadApp_=1");
		shareInfoBundle.setUrl(url.toString());
		String pageFrom = "5";
		if("question".equals(mTypeName)){
			pageFrom = "6";
		}
		shareInfoBundle.setWeiboProperty(pageFrom+"_0_0_微博");
		shareInfoBundle.setWeixinProperty(pageFrom+"_0_0_微信");
		shareInfoBundle.setWeixinCircleProperty(pageFrom+"_0_0_朋友圈");
		// Question pages share through the normal flow; every other type uses startShareHotevent.
		shareInfoBundle.setSharePrompt("成功分享给好友才可以获得参与机会噢");
		if("question".equals(mTypeName)){
			ShareManager.startShare(this, shareInfoBundle);
		}else{
			ShareManager.startShareHotevent(this, shareInfoBundle);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Entering landscape hides both bars and goes full screen. The player is switched to wrap
		// its content, without a fixed portrait height.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 当前为横屏
			if (!isLandScape) {
				titleLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				if (mPlayerView != null) {
					ViewGroup.LayoutParams playerpa = mPlayerView.getPlayerView()
							.getLayoutParams();
					playerpa.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					playerpa.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					// isLandScape becomes true only when a player exists. Without one, onKeyDown
					// never sees the landscape state.
					isLandScape = true;
				}
			}

		} else {
			// 当前不是横屏

			if (isLandScape) {
				titleLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				// The fullscreen bit is removed through the window attributes, and the
				// layout-no-limits flag is cleared too, so the normal window returns.
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				if (mPlayerView != null) {
					ViewGroup.LayoutParams playerpa = mPlayerView.getPlayerView()
							.getLayoutParams();
					// Restores the player height computed when the play button was clicked.
					playerpa.height = videoFitHeight;
					playerpa.width = ViewGroup.LayoutParams.MATCH_PARENT;
					isLandScape = false;
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		// The player is destroyed before its layout is emptied, and errors from either step are
		// ignored so the remaining cleanup still runs.
		if(mBagView!=null){
			mBagView.destory();
		}
		if (mPlayerView != null) {
			try {
				mPlayerView.destroyVideo(); // 销毁播放器
				mPlayerLayoutView.removeAllViews();
			} catch (Exception e) {

			}
			mPlayerView = null;
		}
		if (popwindowHandler!=null) {
			// Removes the pending popup dismiss, so it cannot run after the activity is gone.
			popwindowHandler.removeCallbacks(popDismissRunable);
		}
		if (mCommentEdittext!=null) {
			BeautyInputMethodManager.hideSoftInput(mCommentEdittext);
		}
		if (timer!=null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in this order: emoji panel first, then the fragment back stack, then
		// leaving full-screen video, then WebView history, and finally the default back.
		boolean go = true;
		 if (KeyEvent.KEYCODE_BACK == keyCode) {
			 if (isEmojiKeyboardShowing) {
				 scrollByEmoji(false);
				 showEmojiIcon(false);
				 isEmojiKeyboardShowing = false;
			}else {
				 if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					if (isLandScape) {
						// In landscape, back asks the player to return to portrait;
						// onConfigurationChanged then restores the bars.
						mPlayerView.changeOrientation(Configuration.ORIENTATION_PORTRAIT);
					}else {
						if (webview.canGoBack()) {
							webview.goBack();
						}else {
							 go = super.onKeyDown(keyCode, event);
						}
						
					}
				}else {
					try {
						getSupportFragmentManager().popBackStackImmediate();
					} catch (Exception e) {
					}
				}
				
			}

		} else {
			go = super.onKeyDown(keyCode, event);
		}
		return go;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each new touch is checked before normal dispatch. Touching outside the comment bar while
		// the comment box has focus closes the keyboard and the emoji panel.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {
				if (v instanceof EditText) {
					BeautyInputMethodManager.hideSoftInput((EditText)v);
				}else {
					hideSoftInput(v.getWindowToken());
				}
				// Closing the emoji panel this way also resets the reply target, the same as
				// onSoftInputChange does when the keyboard closes.
				if(emojiView.isShown()){//隐藏表情键盘
					scrollByEmoji(false);
					emojiIcon.setVisibility(View.GONE);
					userIconBom.setVisibility(View.VISIBLE);
					mCommentEdittext.setHint("回复楼主");
					mCircleDetailCacheBean.commentId = 0;
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private boolean isShouldHideInput(View v, MotionEvent event) {
		boolean shouldHide = false;
		// Only the comment box qualifies. A touch strictly inside the bottom bar's window
		// rectangle keeps the keyboard; any touch outside returns true.
		if (v != null && (v == mCommentEdittext)) {
			int[] leftTop = { 0, 0 };
			// 获取底部输入布局当前的location位置
			bottomLayout.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + bottomLayout.getHeight();
			int right = left + bottomLayout.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				shouldHide = false;
			} else {
				shouldHide = true;
			}
		}
		return shouldHide;
	}

	/**
	 * 多种隐藏软件盘方法的其中一种
	 * 
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		// A null token skips the call, so a view without a window changes nothing.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
