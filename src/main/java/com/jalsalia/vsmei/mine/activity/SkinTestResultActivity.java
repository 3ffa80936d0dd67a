/*
 * Shows skin-test results as four swipeable pages and opens on the page for the DATA_TYPE passed
 * in the launching intent, or closes at once if none was passed. onCreate maps that type to
 * currentIndex, and initView then builds the tab row, the pager adapter and the page indicator
 * before moving to that page. A tab click moves the pager, and a page change selects the matching
 * tab, so both stay in step. The tab order, the adapter's page order and the type-to-index mapping
 * must all agree.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout.ColumnClickListener;
import com.jalsalia.vsmei.base.widget.vp_indicator.CircleUnderlinePageIndicator;
import com.jalsalia.vsmei.mine.fragment.SkinTestResultFragment;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.manager.SkinTestManager.DATA_TYPE;

public class SkinTestResultActivity extends BaseActivity implements ISDKTitleBar {

	@InjectView(R.id.skin_test_result_pager)
	ViewPager pager;

	@InjectView(R.id.title_column_layout)
	TitleColumnLayout titleColumnLayout;

	@InjectView(R.id.indicator)
	CircleUnderlinePageIndicator indicator;

	/**
	 * Holds the page to show, 0 to 3 in tab order; it stays 0 for any type the switch in onCreate
	 * does not list.
	 */
	private int currentIndex = 0;

	// 传递过来的参数
	private DATA_TYPE dataType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_test_result_activity);
		// This must run before initView, since pager, titleColumnLayout and indicator are null
		// until injected.
		ButterKnife.inject(this);
		// 获取传递过来的参数
		if (getIntent().getSerializableExtra(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY) != null) {
			dataType = (DATA_TYPE) getIntent().getSerializableExtra(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY);
		}

		// With no type in the intent the activity finishes and returns before any view is set up.
		if (dataType == null) {
			finish();// 结束页面
			return;
		} else {
			// For example, TYPE_PIGMENT gives 2, which is the third tab (色素, pigment) and
			// fragment3, whose arguments carry TYPE_PIGMENT.
			switch (dataType) {
			case TYPE_OILY:
				currentIndex = 0;
				break;
			case TYPE_SENSIBILITY:
				currentIndex = 1;
				break;
			case TYPE_PIGMENT:
				currentIndex = 2;
				break;
			case TYPE_COMPACTNESS:
				currentIndex = 3;
				break;
			}

			// titlebar
			SDKTitleBar titleBar = (SDKTitleBar) findViewById(R.id.title);
			titleBar.setSDKTitlebarListener(this);

			initView();
		}
	}

	private void initView() {
		setTitleColumnLayout();
		pager.setAdapter(new SkinTestResultPagerAdapter(getSupportFragmentManager()));
		setIndicator();
		// This runs last, so the indicator is already bound to a pager that has its adapter.
		selectTab(currentIndex);
	}

	private void setTitleColumnLayout() {
		titleColumnLayout.addTab("干/油");
		titleColumnLayout.addTab("敏感");
		titleColumnLayout.addTab("色素");
		titleColumnLayout.addTab("紧致");
		// The four labels are added before this call, in the same order as the adapter's pages,
		// because a click's position is passed straight to setCurrentItem.
		titleColumnLayout.setUpLayout();
		titleColumnLayout.setmColumnClickListener(new ColumnClickListener() {

			@Override
			public void onColumnClick(int position, View view) {
				pager.setCurrentItem(position);
			}

		});
	}

	private void setIndicator() {
		indicator.setFades(false);
		indicator.setViewPager(pager);

		indicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// This keeps the tab row in step when the user swipes between pages.
				titleColumnLayout.selectTab(position);
				switch (position) {
				case 0:
					currentIndex = 0;
					break;
				case 1:
					currentIndex = 1;
					break;
				case 2:
					currentIndex = 2;
					break;
				case 3:
					currentIndex = 3;
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				indicator.refreshDrawableState();
			}
		});
	}

	private void selectTab(int page) {
		indicator.setCurrentItem(page);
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
	
	/**
	 * Each page shows a SkinTestResultFragment whose DATA_TYPE argument is set in the constructor.
	 */
	class SkinTestResultPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The fragments are created once with the adapter, and getItem hands back these same
		 * instances.
		 */
		Fragment fragment1 = new SkinTestResultFragment();
		Fragment fragment2 = new SkinTestResultFragment();
		Fragment fragment3 = new SkinTestResultFragment();
		Fragment fragment4 = new SkinTestResultFragment();

		FragmentManager fm;

		public SkinTestResultPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;

			Bundle bundle1 = new Bundle();
			bundle1.putSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY, DATA_TYPE.TYPE_OILY);
			fragment1.setArguments(bundle1);

			Bundle bundle2 = new Bundle();
			bundle2.putSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY, DATA_TYPE.TYPE_SENSIBILITY);
			fragment2.setArguments(bundle2);

			Bundle bundle3 = new Bundle();
			bundle3.putSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY, DATA_TYPE.TYPE_PIGMENT);
			fragment3.setArguments(bundle3);

			Bundle bundle4 = new Bundle();
			bundle4.putSerializable(SkinTestManager.TESTING_PAGE_EXCHANGE_KEY, DATA_TYPE.TYPE_COMPACTNESS);
			fragment4.setArguments(bundle4);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0, 1 or 2 gets fragment4; getCount limits positions to 0 to
			// 3.
			return position == 0 ? fragment1 : position == 1 ? fragment2 : position == 2 ? fragment3 : fragment4;
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment f = (Fragment) super.instantiateItem(container, position);
			return f;
		}

		@Override
		public Parcelable saveState() {
			return super.saveState();
		}
	}
}
