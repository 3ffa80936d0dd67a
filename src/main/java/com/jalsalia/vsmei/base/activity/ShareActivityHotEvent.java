/*
 * Presents a share panel for the ShareInfoBundle in the "data" extra and finishes straight away if
 * none is given. Clicks on share_btn1 to share_btn3 log an optional CpEvent and share through
 * WBShare or WeixinManager with a "p"-tagged URL. Clicks anywhere else that carries the listener
 * slide the panel out and finish with result 300. Broadcasts for the two listed actions close it
 * with result 100 or 200. It inflates share_type_dialog_layout_new and measures both slides
 * against the parent's height.
 */
package com.jalsalia.vsmei.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.WBShare;
import com.jalsalia.vsmei.base.manager.WeixinManager;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;

import java.io.Serializable;

public class ShareActivityHotEvent extends BaseActivity {

	/**
	 * Read once from the intent; the listener and startWeiboShare assume it is non-null, which the
	 * onCreate branch ensures because nothing is wired up otherwise.
	 */
	private ShareInfoBundle shareInfo;
	/**
	 * Replaced on every Weibo click; holding it lets onActivityResult reach the instance that
	 * started the share.
	 */
	private WBShare wbShare;
	/**
	 * The animation_layout view that both slides move.
	 */
	private View animationView;
	private TranslateAnimation finishAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		shareInfo = (ShareInfoBundle) getIntent().getSerializableExtra("data");
		if (shareInfo == null) {
			finish();
		}else {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dispatches on view id: the three share buttons, with everything else
					// (btn_bottom, root_view) falling to the dismiss branch.
					switch (v.getId()) {
						case R.id.share_btn1:
							startWeiboShare();
							break;
						case R.id.share_btn2:
							//微信好友
							if (shareInfo.getWeixinProperty() != null) {
								// The event is only logged when the bundle carries a property for
								// this target; the share goes ahead either way.
								CpEvent.trig(CpConfig.event_prefix + "share_to", shareInfo.getWeixinProperty());
							}
							WeixinManager weixinmanager = new WeixinManager(ShareActivityHotEvent.this);
							String wxurl = shareInfo.getUrl();
							// Only the presence of '?' is checked: ".../detail?a=1" becomes
							// ".../detail?a=1&p=wx", ".../detail" becomes ".../detail?p=wx", and a
							// URL ending in '?' becomes "...?&p=wx".
							if (!TextUtils.isEmpty(wxurl)) {
								if (wxurl.contains("?")) {
									wxurl = wxurl.concat("&p=wx");
								}else {
									wxurl = wxurl.concat("?p=wx");
								}
							}
							weixinmanager.shareToWx(shareInfo.getTitle(), shareInfo.getContent(), wxurl, shareInfo.getImgurl(), false);
							break;
						case R.id.share_btn3:
							//微信朋友圈
							if (shareInfo.getWeixinCircleProperty() != null) {
								CpEvent.trig(CpConfig.event_prefix + "share_to", shareInfo.getWeixinCircleProperty());
							}
							String content = "";
							// A null circle content falls back to getContent; a non-null empty
							// string does not.
							if (shareInfo.getCircleContent() != null) {
								content = shareInfo.getCircleContent();
							}else {
								content = shareInfo.getContent();
							}
							WeixinManager weixinmanager2 = new WeixinManager(ShareActivityHotEvent.this);
							String circleurl = shareInfo.getUrl();
							if (!TextUtils.isEmpty(circleurl)) {
								if (circleurl.contains("?")) {
									circleurl = circleurl.concat("&p=wx");
								}else {
									circleurl = circleurl.concat("?p=wx");
								}
							}
							// Same call as share_btn2 but with the chosen content and the last
							// argument true.
							weixinmanager2.shareToWx(shareInfo.getTitle(), content, circleurl, shareInfo.getImgurl(), true);
							break;
						default:
							// Dismiss path only starts the exit slide; the result and finish come
							// from its end listener.
							startFinishAnimation();
							break;
					}
				}
			};
			
			// Every id looked up below must exist in this layout, or findViewById returns null and
			// the following call on it fails.
			setContentView(R.layout.share_type_dialog_layout_new);
			
			TextView btn1 = (TextView) findViewById(R.id.share_btn1);
			btn1.setOnClickListener(listener);
			TextView btn2 = (TextView) findViewById(R.id.share_btn2);
			btn2.setOnClickListener(listener);
			TextView btn3 = (TextView) findViewById(R.id.share_btn3);
			btn3.setOnClickListener(listener);
			findViewById(R.id.btn_bottom).setOnClickListener(listener);
			findViewById(R.id.root_view).setOnClickListener(listener);
			
			// The prompt frame is shown only for non-empty prompt text.
			if(!TextUtils.isEmpty(shareInfo.getSharePrompt())){
				findViewById(R.id.share_prompt_frame).setVisibility(View.VISIBLE);
				TextView prompt = (TextView) findViewById(R.id.share_prompt);
				prompt.setText(shareInfo.getSharePrompt());
			}
			
			animationView = findViewById(R.id.animation_layout);
			// Entry slide starts a full parent height below (RELATIVE_TO_PARENT 1f) instead of the
			// panel's own height, so a 400 px panel in a 1920 px parent travels 1920 px up to its
			// place in 300 ms.
			TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(300);
			animationView.setAnimation(animation);

			// Exit ends one parent height below; fillAfter holds it there until onAnimationEnd
			// runs.
			finishAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
					0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f);
			finishAnimation.setDuration(300);
			finishAnimation.setFillAfter(true);
			finishAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// 300 marks a dismiss without sharing, apart from the 100 and 200 set in
					// onMessageReceive.
					setResult(300);
					finish();
					overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				}
			});
		}
	}

	private void startWeiboShare() {
		if (shareInfo.getWeiboProperty() != null) {
			CpEvent.trig(CpConfig.event_prefix + "share_to", shareInfo.getWeiboProperty());
		}
		wbShare = new WBShare(this);
		// Non-empty custom Weibo text wins; otherwise a fixed message is built from the title and
		// the p=wb-tagged URL, where a null URL is concatenated as "null".
		if (!TextUtils.isEmpty(shareInfo.getWeiboContent())) {
			wbShare.share(shareInfo.getWeiboContent());
		}else {
			String url = shareInfo.getUrl();
			if (!TextUtils.isEmpty(url)) {
				if (url.contains("?")) {
					url = url.concat("&p=wb");
				}else {
					url = url.concat("?p=wb");
				}
			}
			wbShare.share("我分享了#唯美App#【" + shareInfo.getTitle() + "】快来看看吧>>>" + url + " @唯美官博");
		}
	}

	private void startFinishAnimation() {
		// Only reached through the click listener, which exists only when onCreate built
		// animationView and finishAnimation.
		animationView.startAnimation(finishAnimation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded only after a Weibo share has created wbShare in this instance.
		if (wbShare != null) {
			wbShare.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { "action_weibo_share", "action_weixin_share" };
	}

	@Override
	protected void onMessageReceive(String action, int type, String msg, Serializable param) {
		super.onMessageReceive(action, type, msg, param);
		System.out.println(Thread.currentThread());
		// Type 1 ends with result 100; every other type, from either action, ends with 200.
		if (1 == type) {
			// 分享成功
			setResult(100);
			finish();
		} else {
			setResult(200);
			finish();
		}
	}
}
