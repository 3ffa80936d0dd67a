/*
 * Shows a title-less guide overlay built from one CustomDrawView placed on the root layout, and
 * closes on the first tap anywhere on that root. Callers start it through entryGallery, which puts
 * the image resource ids in the Intent and the Point array in the shared session object. init
 * reads both back, so entryGallery has to run before this activity is created. Dismissing stores
 * false under the first-show preference key and sends a local START_LOCATION_WAREHOUSE broadcast
 * before finishing.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.synerel.sdk.base.LocalBroadcasts;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.CustomDrawView;
import com.jalsalia.vsmei.sale.model.DrawModel;
import com.jalsalia.vsmei.sale.model.Point;

import java.io.Serializable;

public class NewGuideActivity extends Activity {
	
	private static final String KEY_INTENT_DATA_URL = "keyImgurls";
	private static final String KEY_INTENT_DATA_POS = "keyImgposi";
	private static final String KEY_INTENT__POINT = "keypoint";
	
	/**
	 * Image resource ids read from the Intent; only index 0 is drawn.
	 */
	private int[] mUrls;
	/**
	 * Anchor points read from the session; only the first one positions the drawn shape.
	 */
	private Point[] mpoints;

	
	private RadioGroup mRadioGroup;
	
	/**
	 * Message 0 runs the same dismiss steps as the root click listener.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
				LocalBroadcasts.sendLocalBroadcast("START_LOCATION_WAREHOUSE");
				NewGuideActivity.this.finish();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_main);
		init();
	}
	

	/**
	 * The points go through a session attribute rather than an Intent extra, so Point needs no
	 * Parcelable or Serializable support. The cast only picks the Serializable putExtra overload;
	 * the stored value is still an int[], which is why init can read it back with
	 * getIntArrayExtra.
	 */
	public static void entryGallery(Context context, int[] imgUrls,
			Point[] points) {
		Intent intent = new Intent(context, NewGuideActivity.class);
		intent.putExtra(KEY_INTENT_DATA_URL, (Serializable) imgUrls);
		SessionUtil.getSession().putAttribute(KEY_INTENT__POINT, points);
		context.startActivity(intent);
	}

	private void init() {
		Intent intent = getIntent();
		if(intent!=null){
			mUrls = intent.getIntArrayExtra(KEY_INTENT_DATA_URL);
			mpoints = (Point[]) SessionUtil.getSession().getAttribute(KEY_INTENT__POINT);
		}
		
		//验证数据的有效性
		if (mpoints == null || mpoints.length == 0 || (mpoints[0] == null)) {
			finish();
			return;
		}

		int imageURL = mUrls[0];

		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		
		DrawModel startModel = new DrawModel();
		startModel.setSTART_X(mpoints[0].getX());
		startModel.setSTART_Y(mpoints[0].getY());
		// START_RADIUS is a raw 20, while REAL_RADIUS is 17 dp converted to pixels by
		// DeviceUtil.dip2px.
		startModel.setSTART_RADIUS(20);
		startModel.setREAL_RADIUS(DeviceUtil.dip2px(17));
		startModel.setmBitmap(imageURL);
		startModel.setmShapeEnum(CustomDrawView.ShapeEnum.circle);
		startModel.setmOrientaionEnum(CustomDrawView.OrientaionEnum.RIGHT_BOTTOM);
		CustomDrawView startView = new CustomDrawView(this, startModel);
		startView.invalidate();
		root.addView(startView);
		//设置根布局点击层
		root.setOnClickListener(new MyClickLis());
	}

	/**
	 * Consuming every key, Back included, leaves a tap on the root as the only way to leave.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 引导页屏蔽所有按键
		return true;
	}
	
	private class MyClickLis implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Clears the first-show flag and notifies local broadcast receivers before closing.
			SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
			LocalBroadcasts.sendLocalBroadcast("START_LOCATION_WAREHOUSE");
			NewGuideActivity.this.finish();
		}
	}
	
}
