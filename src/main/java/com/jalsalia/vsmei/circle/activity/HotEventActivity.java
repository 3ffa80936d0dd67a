/*
 * Hosts two fragment tabs in a ViewPager, with a pair of buttons and underline views serving as
 * the tab strip. Both button taps and page swipes go through refreshLine, which greys every tab
 * and then highlights the current one, so the strip follows the pager either way. ButterKnife
 * supplies the views, and the adapter creates HotEvent1Fragment and HotEvent2Fragment and records
 * them in fragMap by position.
 */
package com.jalsalia.vsmei.circle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.circle.fragment.HotEvent1Fragment;
import com.jalsalia.vsmei.circle.fragment.HotEvent2Fragment;
import com.jalsalia.vsmei.circle.model.bean.HotEventListCacheBean1;

import java.util.HashMap;

public class HotEventActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@InjectView(R.id.my_tag1)
	Button btn_tag1;

	@InjectView(R.id.my_tag2)
	Button btn_tag2;

	@InjectView(R.id.line_type1)
	View lineType1;

	@InjectView(R.id.line_type2)
	View lineType2;

	private ViewPager vpPager;

	View[] lines = null;
	public Button[] tagBtnArr = null;

	public static final int TAB1 = 0;
	public static final int TAB2 = 1;

	/**
	 * Maps a page position to the fragment the adapter last created for it.
	 */
	HashMap<Integer, Object> fragMap = new HashMap<Integer, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_hotevent);

		ButterKnife.inject(this);
		// The arrays must be built after inject, or they would hold nulls. Index i in both arrays
		// is the same tab: TAB1 is 0 and TAB2 is 1.
		tagBtnArr = new Button[] { btn_tag1, btn_tag2 };
		lines = new View[] { lineType1, lineType2 };
		for (int i = 0; i < tagBtnArr.length; i++) {
			tagBtnArr[i].setOnClickListener(this);
		}

		vpPager = (ViewPager) findViewById(R.id.vpPager);
		MyPagerAdapter adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
		vpPager.setAdapter(adapterViewPager);

		vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int pos) {
			}

			@Override
			public void onPageScrolled(int pos, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pos) {
				HotEventActivity.this.refreshLine(pos);
			}

		});
	}

	private void refreshLine(int type) {
		for (int i = 0; i < lines.length; i++) {
			lines[i].setVisibility(View.INVISIBLE);
			tagBtnArr[i]
					.setTextColor(0xFF808080);
		}
		lines[type].setVisibility(View.VISIBLE);

		tagBtnArr[type]
				.setTextColor(0xEE7A2B99);
	}

	@Override
	public void onClick(View v) {
		// A tap on the tab already shown does nothing; otherwise setCurrentItem also fires
		// onPageSelected, which runs refreshLine again with the same index.
		int index = vpPager.getCurrentItem();

		switch (v.getId()) {
		case R.id.my_tag1:
			if (index != TAB1) {
				refreshLine(TAB1);
				vpPager.setCurrentItem(TAB1);
			}
			break;

		case R.id.my_tag2:
			if (index != TAB2) {
				refreshLine(TAB2);
				vpPager.setCurrentItem(TAB2);
			}
			break;
		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		private int NUM_ITEMS = 2;

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment exists yet for that position, and
		 * positions other than 0 and 1 return null.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case TAB1:
				Fragment fragTab1 = HotEvent1Fragment.newInstance();
				fragMap.put(position, fragTab1);
				return fragTab1;
			case TAB2:
				Fragment fragTab2 = HotEvent2Fragment.newInstance();
				fragMap.put(position, fragTab2);
				return fragTab2;
			default:
				return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "page " + position;
		}
	}

	@OnClick(R.id.title_left)
	void goBack() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the data held by the HotEventListCacheBean1 instance when this screen is
		// destroyed.
		HotEventListCacheBean1.getInstance().cleanData();
		super.onDestroy();
	}
}
