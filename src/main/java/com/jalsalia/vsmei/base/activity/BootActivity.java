/*
 * Splash screen. It shows an image, starts statistics and page tracking, starts BeautyService with
 * the "push" action and schedules the next screen after 2000 ms. On a first run the next screen is
 * the help slides. Otherwise a new-customer ad is fetched during the wait, and the ad screen opens
 * if one has loaded, else the main screen.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.AndroidUtils;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyService;
import com.jalsalia.vsmei.base.CpAppStart;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.others.activity.NewCustomerAdActivity;
import com.jalsalia.vsmei.others.manager.NewCustomerAdManager;
import com.jalsalia.vsmei.others.model.bean.NewCustomerAdCacheBean;

public class BootActivity extends Activity {

	/**
	 * Set from preferences in onCreate; the delayed runnable also runs on the main thread, so it
	 * cannot fire before this value is read.
	 */
	private boolean isFirstRun = true;
	private Runnable delayRunnable = new Runnable() {

		@Override
		public void run() {
			goNext();
		}
	};
	private Handler delayHandler = new Handler();;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Resets the front/back tracking state before anything else on the splash.
		CpFrontBack.isWake = true;
		CpFrontBack.num = 0;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.boot_activity_layout);
		SimpleDraweeView img = (SimpleDraweeView) findViewById(R.id.img);
		img.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.shanping));
		CpAppStart.enter(this);
		CpPage page = new CpPage(CpConfig.page_prefix + "function");
		CpPage.enter(page);

		startBeautyServiceForPush();

		// Removed in onDestroy, so leaving the splash early does not open the next screen.
		delayHandler.postDelayed(delayRunnable, 2000);
		isFirstRun = SharePreferencesUtil.getBoolean("first_run_key", true);
		if(!isFirstRun ){
			// Clearing the cache first means goNewCustomerActivity sees only an ad fetched in this
			// launch; if none arrives within 2000 ms, the main screen opens.
			NewCustomerAdCacheBean.getInstance().clean();
			NewCustomerAdManager.getInstance().getNewCustomerAdInBootScreen(this,new ServerController(this));
		}
		// The return value is discarded.
		AndroidUtils.getAppVersionCode();

	}

	private void startBeautyServiceForPush() {
		Intent it = new Intent(this, BeautyService.class);
		// The "push" action makes BeautyService start a PushRegisterThread.
		it.setAction("push");
		BootActivity.this.startService(it);
	}

	@Override
	protected void onDestroy() {
		delayHandler.removeCallbacks(delayRunnable);
		super.onDestroy();
	}



	private void goNewCustomerActivity(){
		if(NewCustomerAdCacheBean.getInstance().launchAdModel!= null){
			startActivity(new Intent(this, NewCustomerAdActivity.class));
		}else{
			startActivity(new Intent(BootActivity.this, MainActivity.class));
		}
		finish();
	}

	/**
	 * 进入主界面或者帮助页
	 */
	private void goNext() {

		// first_run_key is read here but never written by this activity.
		if (isFirstRun) {
			startActivity(new Intent(this, SlideHelpActivity.class));
			finish();
		} else {
			goNewCustomerActivity();
		}
	}

}
