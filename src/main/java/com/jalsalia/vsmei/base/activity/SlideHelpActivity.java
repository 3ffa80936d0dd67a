/*
 * Shows three image pages in a ViewPager with a CirclePageIndicator, logging entry to a CpPage
 * first. Each page is inflated once in onCreate, kept in mViews and attached or detached by
 * MyPageAdapter. Leaving happens through goNext, either from the third page's button or by
 * dragging past the last page. goNext stores false under "first_run_key", applies any stored GPS
 * warehouse result and opens WarePopActivity. The back key instead resets two CpFrontBack fields
 * and finishes.
 */
package com.jalsalia.vsmei.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;

public class SlideHelpActivity extends BaseActivity {

	/**
	 * getCount returns this array's length, so mViews must hold at least as many views; both have
	 * three entries.
	 */
	private int[] imgs = new int[] { R.drawable.c_001, R.drawable.c_002, R.drawable.c_003 };
	private RelativeLayout mContentview;
	private View mViews[];
	
	/**
	 * Passed to setAspectRatio, which Fresco reads as width over height: a 600 px wide image is
	 * drawn about 896 px tall.
	 */
	private float ration = 0.67f;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CpPage page = new CpPage(CpConfig.page_prefix + "loading");
		CpPage.enter(page);
		
		setContentView(R.layout.slide_help_layout);

		mContentview = (RelativeLayout) findViewById(R.id.contentview);
		mContentview.setBackgroundResource(R.drawable.bg001);
		
		View view1 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item1, null);
		SimpleDraweeView im1 = (SimpleDraweeView) view1.findViewById(R.id.img);
		im1.setImageURI(FrescoImageUtil.getUriFromRes(imgs[0]));
		im1.setAspectRatio(ration);
		
		View view2 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item2, null);
		SimpleDraweeView im2 = (SimpleDraweeView) view2.findViewById(R.id.img);
		im2.setImageURI(FrescoImageUtil.getUriFromRes(imgs[1]));
		im2.setAspectRatio(ration);
		
		View view3 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item3, null);
		View.OnClickListener listener3 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CpEvent.trig(CpConfig.event_prefix + "picture_go_index");
				goNext();
			}
		};
		SimpleDraweeView im3 = (SimpleDraweeView) view3.findViewById(R.id.img);
		im3.setImageURI(FrescoImageUtil.getUriFromRes(imgs[2]));
		im3.setAspectRatio(ration);
		// Only the third page's button is made visible and given a listener.
		ImageView btn3 = (ImageView) view3.findViewById(R.id.btn);
		btn3.setVisibility(View.VISIBLE);
		btn3.setOnClickListener(listener3);
		
		// Built before the adapter is set, because instantiateItem indexes into this array.
		mViews = new View[] { view1, view2, view3 };
				
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		MyPageAdapter adapter = new MyPageAdapter();
		pager.setAdapter(adapter);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.viewpager_indicator);
		indicator.setViewPager(pager);
		indicator.setSnap(false);
		indicator.setExtraOffset(6.0f);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// false only while a drag has started and not yet settled
			public boolean misScrolled;

			@Override
			public void onPageSelected(int position) {
				// With three pages the indicator is hidden on index 2 and shown on 0 and 1.
				if (pager.getAdapter().getCount() - 1 == position) {
					indicator.setVisibility(View.GONE);
				} else {
					indicator.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:
					misScrolled = false;
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					misScrolled = true;
					break;
				case ViewPager.SCROLL_STATE_IDLE:
					// dragging past the last page without settling moves on
					if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !misScrolled) {
						CpEvent.trig(CpConfig.event_prefix + "picture_sliding");
						goNext();
					}
					// Reset so a later IDLE that follows no drag cannot trigger goNext.
					misScrolled = true;
					break;
				}
			}
		});
	}
	
	private void goNext() {
		SharePreferencesUtil.saveBoolean("first_run_key", false);
		HouseResult houseResult = BeautyApplication.getBeautyApplication().gpsHouseResult;
    	String lbsProvinceName = BeautyApplication.getBeautyApplication().lbsProvinceName;
    	// The warehouse is only updated when the application holds a GPS result that Utils.isNull
    	// does not reject; lbsProvinceName is passed as is.
    	if(!Utils.isNull(houseResult)) {
    		WareHouse.updateWareHouse(this,houseResult.getWarehouse(),houseResult.getProvince_id(),lbsProvinceName,houseResult.getShort_name());
    	}
		Intent it = new Intent(SlideHelpActivity.this, WarePopActivity.class);
		it.putExtra("isforce", true);
		startActivity(it);
		// Finishing after startActivity removes this screen from the back stack.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Consumes the back key, returning true, so super's handling is skipped and only this
			// reset and finish run.
			CpFrontBack.isWake = false;
			CpFrontBack.num = 1;
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private class MyPageAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Views are reused rather than recreated, so destroyItem must remove each one first;
			// adding a view that still has a parent throws IllegalStateException.
			container.addView(mViews[position]);
			return mViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews[position]);
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// The object returned by instantiateItem is the page view itself, so identity
			// comparison is enough.
			return view == o;
		}
	}
}
