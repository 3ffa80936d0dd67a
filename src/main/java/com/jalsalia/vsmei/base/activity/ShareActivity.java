/*
 * Shows a share panel for the ShareInfoBundle passed under the "data" extra, and finishes at once
 * when that extra is null. One click listener serves the three share buttons plus btn_bottom and
 * root_view. The share buttons log a CpEvent when a property is set, then hand a URL tagged with a
 * "p" query parameter to WBShare or WeixinManager. The other two views play a slide-down animation
 * that ends the activity with result 300. Share outcomes arrive as the two listed broadcast
 * actions and end it with result 100 or 200.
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

public class ShareActivity extends BaseActivity {

	/**
	 * Set once in onCreate; the click paths and startWeiboShare read it without a null check,
	 * which holds because listeners are only attached when it is non-null.
	 */
	private ShareInfoBundle shareInfo;
	/**
	 * Created on each startWeiboShare call and kept so onActivityResult can forward results to the
	 * latest instance; null until the first such call.
	 */
	private WBShare wbShare;
	private View animationView;
	/**
	 * Built in onCreate and started by startFinishAnimation; its end listener is what actually
	 * finishes the activity on a dismiss.
	 */
	private TranslateAnimation finishAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null extra ends the activity before any layout is set, so none of the views or
		// animations below exist in that case.
		shareInfo = (ShareInfoBundle) getIntent().getSerializableExtra("data");
		if (shareInfo == null) {
			finish();
		}else {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.share_btn1:
							startWeiboShare();
							break;
						case R.id.share_btn2:
							//微信好友
							if (shareInfo.getWeixinProperty() != null) {
								CpEvent.trig(CpConfig.event_prefix + "share_to", shareInfo.getWeixinProperty());
							}
							WeixinManager weixinmanager = new WeixinManager(ShareActivity.this);
							String wxurl = shareInfo.getUrl();
							// Tags the link with p=wx, choosing the separator by whether a query
							// already exists: ".../item" becomes ".../item?p=wx" and
							// ".../item?id=5" becomes ".../item?id=5&p=wx"; an empty or null URL
							// is passed on unchanged.
							if (!TextUtils.isEmpty(wxurl)) {
								if (wxurl.contains("?")) {
									wxurl = wxurl.concat("&p=wx");
								}else {
									wxurl = wxurl.concat("?p=wx");
								}
							}
							// A new WeixinManager is made per click; the last argument false
							// separates this path from the share_btn3 one, which passes true.
							weixinmanager.shareToWx(shareInfo.getTitle(), shareInfo.getContent(), wxurl, shareInfo.getImgurl(), false);
							break;
						case R.id.share_btn3:
							//微信朋友圈
							if (shareInfo.getWeixinCircleProperty() != null) {
								CpEvent.trig(CpConfig.event_prefix + "share_to", shareInfo.getWeixinCircleProperty());
							}
							String content = "";
							// Only a null circle content falls back to getContent, so an empty
							// string is sent as is.
							if (shareInfo.getCircleContent() != null) {
								content = shareInfo.getCircleContent();
							}else {
								content = shareInfo.getContent();
							}
							WeixinManager weixinmanager2 = new WeixinManager(ShareActivity.this);
							String circleurl = shareInfo.getUrl();
							if (!TextUtils.isEmpty(circleurl)) {
								if (circleurl.contains("?")) {
									circleurl = circleurl.concat("&p=wx");
								}else {
									circleurl = circleurl.concat("?p=wx");
								}
							}
							weixinmanager2.shareToWx(shareInfo.getTitle(), content, circleurl, shareInfo.getImgurl(), true);
							break;
						// Reached by btn_bottom and root_view, the only other views given this
						// listener; the activity is not finished here but when finishAnimation
						// ends.
						default:
							startFinishAnimation();
							break;
					}
				}
			};
			
			setContentView(R.layout.share_type_dialog_layout);
			
			TextView btn1 = (TextView) findViewById(R.id.share_btn1);
			btn1.setOnClickListener(listener);
			TextView btn2 = (TextView) findViewById(R.id.share_btn2);
			btn2.setOnClickListener(listener);
			TextView btn3 = (TextView) findViewById(R.id.share_btn3);
			btn3.setOnClickListener(listener);
			findViewById(R.id.btn_bottom).setOnClickListener(listener);
			findViewById(R.id.root_view).setOnClickListener(listener);
			
			// The prompt frame is only made visible when prompt text exists; otherwise it keeps
			// the visibility the layout gives it.
			if(!TextUtils.isEmpty(shareInfo.getSharePrompt())){
				findViewById(R.id.share_prompt_frame).setVisibility(View.VISIBLE);
				TextView prompt = (TextView) findViewById(R.id.share_prompt);
				prompt.setText(shareInfo.getSharePrompt());
			}
			
			animationView = findViewById(R.id.animation_layout);
			// Entry slide starts one own height below the final place (Y delta 1f relative to
			// self) and moves up to 0 over 200 ms; setAnimation lets it run when the view is next
			// drawn instead of starting it now.
			TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(200);
			animationView.setAnimation(animation);

			// Exit slide mirrors the entry, moving from 0 down to one own height over 300 ms;
			// setFillAfter keeps the panel at that end position so it does not jump back before
			// finish takes effect.
			finishAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
					0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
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
					setResult(300);
					finish();
					// Called right after finish so the alpha_in/alpha_out pair replaces the
					// default window transition.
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
		// A non-empty getWeiboContent is shared verbatim; otherwise a fixed message is built
		// around the title and the URL tagged with p=wb by the same ? or & rule. A null URL
		// appears as the text "null" through string concatenation.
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
		animationView.startAnimation(finishAnimation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwarded once startWeiboShare has created wbShare; results arriving before that
		// are dropped.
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
		// Type 1 ends with result 100; any other type from either action ends with 200, keeping
		// both apart from the 300 of the dismiss path.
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
