/*
 * Shows a static about page: a tall image loaded from a bundled drawable with a title bar whose
 * left button closes the screen.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;

/**
 * 微妹的关于
 */
public class AboutWMActivity extends BaseActivity implements
		ISDKTitleBar {

	private SimpleDraweeView imgAbout;// 图片部分

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_wm);

		// 页面需要加载的数据
		imgAbout = (SimpleDraweeView) findViewById(R.id.image_about);
		// Fresco's aspect ratio is width divided by height, so 0.22 makes the image far taller
		// than wide; a 360 px wide view becomes about 1636 px tall.
		imgAbout.setAspectRatio(0.22f);
		imgAbout.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.about_weimei_img));
		// titlebar
		SDKTitleBar mTitleBar = (SDKTitleBar) findViewById(R.id.title);
		// The activity registers itself as the title bar listener; only the left button has an
		// effect, and it finishes the page.
		mTitleBar.setSDKTitlebarListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {

	}
}
