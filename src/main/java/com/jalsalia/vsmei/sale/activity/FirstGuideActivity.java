/*
 * Shows a full-screen first-time guide overlay that draws the first image in a circular highlight
 * at a point supplied by the caller. entryGallery puts the image ids into the Intent and the
 * points into the shared session under a fixed key, and onCreate reads both back, finishing at
 * once if either is missing. A tap on the root layout, or a handler message with what 0, opens
 * NewGuideActivity with the second image and point when they exist. It then saves false under the
 * guide's preference key and closes. Every key, including back, is swallowed, so a tap is the only
 * way out.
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

public class FirstGuideActivity extends BaseActivity {

	/**
	 * Session attribute key for the Point array; the points travel through the session rather than
	 * through Intent extras.
	 */
	private static final String KEY_INTENT__POINT = "keypoint";

	/**
	 * Assigned only after onCreate passes both argument checks.
	 */
	public static FirstGuideActivity mInstance = null;

	public interface NotificationHomePageCallBackListener {
		public void notifycationCallBack();
	}

	public static NotificationHomePageCallBackListener homePageCallBackListener;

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

	private Point[] mpoints;
	private int slideTime = 2000;

	public int recordPageCount = 0;

	private boolean left = false;
	private boolean right = false;
	private boolean isScrolling = false;
	private int lastValue = -1;

	/**
	 * Handles what == 0 like a tap, but chains to the next guide whenever exactly two ids were
	 * given and indexes mpoints[1] directly, so two points must accompany two ids.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0 && mUrls != null) {
				if (mUrls.length == 2) {
					NewGuideActivity.entryGallery(FirstGuideActivity.this, new int[]{
						mUrls[1]		}, new Point[]{mpoints[1]});
				}
				doWhenFinish();
			}
		}
	};

	/**
	 * Does nothing when home is null. The int array goes in as a Serializable extra, which
	 * onCreate reads back with getIntArrayExtra; positition ends up in mPosition.
	 */
	public static void entryGallery(Context home, int[] imgUrls, Point[] points, int positition) {
		if (home != null) {
			mHome = home;

			Intent intent = new Intent(home, FirstGuideActivity.class);
			intent.putExtra(KEY_INTENT_DATA_URL, (Serializable) imgUrls);
			intent.putExtra(KEY_INTENT_DATA_POS, positition);

			// Stored before startActivity so onCreate can read the points back; a later launch
			// overwrites them under the same key.
			SessionUtil.getSession().putAttribute(KEY_INTENT__POINT, points);

			home.startActivity(intent);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come after super.onCreate but before setContentView, because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_main);
		Intent intent = getIntent();
		if (intent != null) {
			mUrls = intent.getIntArrayExtra(KEY_INTENT_DATA_URL);
			mPosition = intent.getIntExtra(KEY_INTENT_DATA_POS, 0);
			mpoints = (Point[]) SessionUtil.getSession().getAttribute(KEY_INTENT__POINT);
		}

		// checkIllegal returns true when at least one image id arrived; finishing here keeps
		// initView from reading mUrls[0] on a null or empty array.
		if (!checkIllegal()) {
			finish();
			return;
		}
		// initView reads mpoints[0] without a check, so a missing or null first point ends the
		// activity instead.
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

		// Image resource id handed to the draw model; checkIllegal already guarantees at least one
		// entry.
		int imageURL=0;
		if(mUrls.length > 0){
			imageURL = mUrls[0];
		}
		LinearLayout root_layout = (LinearLayout)findViewById(R.id.root);
		DrawModel drawModel = new DrawModel();
		drawModel.setSTART_X(mpoints[0].getX());
		drawModel.setSTART_Y(mpoints[0].getY());

		drawModel.setSTART_RADIUS(70);
		// The real radius is 38 dp converted to pixels for the current screen density.
		drawModel.setREAL_RADIUS(DeviceUtil.dip2px(38));
		drawModel.setmBitmap(imageURL);
		drawModel.setmShapeEnum(CustomDrawView.ShapeEnum.circle);
		drawModel.setmOrientaionEnum(CustomDrawView.OrientaionEnum.BOTTOM);
		CustomDrawView customDrawView = new CustomDrawView(this, drawModel);
		customDrawView.invalidate();
		root_layout.addView(customDrawView);
		// The listener sits on the root layout, so a tap anywhere on the overlay dismisses it.
		root_layout.setOnClickListener(new MyClickLis());
	}


	private class MyClickLis implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(mUrls != null && mpoints != null){
				// Chains only when both arrays have two or more entries, passing just the second
				// of each: ids {a, b} and points {p, q} open the next guide with {b} and {q}, and
				// any further entries are dropped.
				if (mUrls.length >= 2 && mpoints.length >= 2) {
					NewGuideActivity.entryGallery(FirstGuideActivity.this, new int[]{
						mUrls[1]		}, new Point[]{mpoints[1]});
				}
				doWhenFinish();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, back included, so the guide closes only through a tap or the
		// handler.
		return true;
	}

	/**
	 * Both exit paths end here: saving false under the preference key marks the guide as shown
	 * before the activity finishes.
	 */
	private void doWhenFinish(){
		SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide",false);

		if(mUrls.length > 1){
		}
		finish();
	}
}
