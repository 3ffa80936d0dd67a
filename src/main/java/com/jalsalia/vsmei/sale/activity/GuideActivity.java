/*
 * Shows a one-time guide overlay that draws the first image as an oval. Its start is the caller's
 * first point and its end lies near the top right of the screen. Launching works like the first
 * guide: entryGallery puts the image ids into the Intent and the points into the session under a
 * fixed key, and onCreate finishes at once when either is missing. A tap on the root layout, or a
 * handler message with what 0, saves false under this guide's preference key and closes; no
 * follow-up guide is opened. Every key, back included, is consumed.
 */
package com.jalsalia.vsmei.sale.activity;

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

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.CustomDrawView;
import com.jalsalia.vsmei.base.widget.ForbiddenTouchViewPager;
import com.jalsalia.vsmei.sale.model.DrawModel;
import com.jalsalia.vsmei.sale.model.Point;

import java.io.Serializable;

public class GuideActivity extends BaseActivity {

	private static final String KEY_INTENT__POINT = "keypoint";

	public static GuideActivity mInstance = null;

	public interface NotificationHomePageCallBackListener {
		public void notifycationCallBack();
	}

	public static NotificationHomePageCallBackListener homePageCallBackListener;

	/**
	 * Built from FirstGuideActivity's class name, not this class's.
	 */
	private static final String TAG = 
			FirstGuideActivity.class.getSimpleName();

	public static Context mHome;

	private static final String KEY_INTENT_DATA_URL = "keyImgurls";
	private static final String KEY_INTENT_DATA_POS = "keyImgposi";

	private ForbiddenTouchViewPager mViewPager;

	/** ViewPager指引图 **/
	private CustomDrawView[] mGuideView = new CustomDrawView[2];

	/**
	 * 图片url
	 */
	private int[] mUrls;
	private int mPosition;

	private RadioGroup mRadioGroup;
	public boolean isRunning;

	private boolean left = false;
	private boolean right = false;
	private Point[] mpoints;
	private int slideTime = 2000;

	public int recordPageCount = 0;

	private boolean isScrolling = false;
	private int lastValue = -1;

	/**
	 * A message with what 0 closes the guide the same way a tap does.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				doWhenFinish();
			}
		}
	};

	/**
	 * home must be non-null, because it is used directly to build the Intent and start the
	 * activity.
	 */
	public static void entryGallery(Context home, int[] imgUrls, Point[] points, int positition) {
		mHome = home;

		Intent intent = new Intent(home, GuideActivity.class);
		intent.putExtra(KEY_INTENT_DATA_URL, (Serializable) imgUrls);
		intent.putExtra(KEY_INTENT_DATA_POS, positition);

		// Uses the same session key as FirstGuideActivity, so launching either guide replaces the
		// points stored by the other.
		SessionUtil.getSession().putAttribute(KEY_INTENT__POINT, points);

		home.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_main);
		Intent intent = getIntent();
		if (intent != null) {
			mUrls = intent.getIntArrayExtra(KEY_INTENT_DATA_URL);
			mPosition = intent.getIntExtra(KEY_INTENT_DATA_POS, 0);
			mpoints = (Point[]) SessionUtil.getSession().getAttribute(KEY_INTENT__POINT);
		}

		if (!checkIllegal()) {
			finish();
			return;
		}
		// The oval's start coordinates come from the first point, so it must exist.
		if (mpoints == null||mpoints.length==0||mpoints[0]==null) {
			finish();
			return ;
		}
		initView();
		mInstance = this;
	}


	/**
	 * 参数合法性检查
	 * 
	 * @return
	 */
	private boolean checkIllegal() {
		return mUrls != null && mUrls.length>0;
	}


	/**
	 * 初始化组件
	 */
	@SuppressWarnings("deprecation")
	private void initView() {

		int imageURL=0;
		if(mUrls.length > 0){
			imageURL = mUrls[0];
		}
		LinearLayout root_layout = (LinearLayout)findViewById(R.id.root);
		DrawModel drawModel = new DrawModel();
		if(mpoints!=null&&mpoints.length>=1){
			drawModel.setSTART_X(mpoints[0].getX());
			drawModel.setSTART_Y(mpoints[0].getY());
		}
		drawModel.setmBitmap(imageURL);
		// The end point lies 10 px in from the right screen edge and 56 dp, converted to pixels,
		// from the top; on a 1080 px wide screen END_X is 1070.
		drawModel.setEND_X(DeviceUtil.getScreenWidth()-10);
		drawModel.setEND_Y(DeviceUtil.dip2px(56));
		// Oval here, where the first guide draws a fixed-radius circle.
		drawModel.setmShapeEnum(CustomDrawView.ShapeEnum.oval);
		drawModel.setmOrientaionEnum(CustomDrawView.OrientaionEnum.BOTTOM);
		CustomDrawView customDrawView = new CustomDrawView(this, drawModel);
		customDrawView.invalidate();
		root_layout.addView(customDrawView);
		root_layout.setOnClickListener(new MyClickLis());
	}


	private class MyClickLis implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Any tap on the root ends the guide directly, with no chaining.
			doWhenFinish();
		}
	}

	/**
	 * Saving false under this guide's preference key marks it as shown before the activity
	 * finishes.
	 */
	private void doWhenFinish(){
		SharePreferencesUtil.saveBoolean("fist_show_fenlei_guide",false);

		if(mUrls.length > 1){
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallowing every key leaves a tap or the handler as the only exits.
		return true;
	}
}
