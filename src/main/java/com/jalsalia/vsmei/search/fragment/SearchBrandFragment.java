/*
 * Hosts a brand-search screen with three swipeable child pages and a search bar that does not take
 * text but opens the search activity. onCreateView finds the views and then calls
 * getTitleLayoutInfo, which adds the header tabs and attaches the pager adapter. The adapter's
 * getItem stores each child it creates in a field, so that onPageSelected can ask the selected
 * page to load its data. Header taps move the pager, and page changes select the matching header
 * tab. changeTab switches pages later through a posted task; while that switch is pending,
 * onResume records no page statistics.
 */
package com.jalsalia.vsmei.search.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout;
import com.jalsalia.vsmei.base.widget.vp_indicator.CircleUnderlinePageIndicator;
import com.jalsalia.vsmei.sale.activity.GuideActivity;
import com.jalsalia.vsmei.sale.model.Point;
import com.jalsalia.vsmei.search.manager.SearchManager;

import java.io.Serializable;

/**
 * 品牌搜索
 */
public class SearchBrandFragment extends BaseFragment implements TitleColumnLayout.ColumnClickListener, View.OnClickListener {

	/**
	 * Pager positions used by getItem, onPageSelected and both statistics switches. They must
	 * follow the order of the addTab calls in getTitleLayoutInfo and stay below getCount's 3.
	 */
	public final static int TAB_EFFECT_INDEX = 0;
	public final static int TAB_TYPE_INDEX = 1;
	public final static int TAB_ONLINE_BRAND_INDEX = 2;

	private ViewPager pager;
	private CircleUnderlinePageIndicator indicator;

	// 当前tab index
	private int currentIndex = 0;
	BrandSearchPageAdapter adapter;
	View searchLayout;
	/**
	 * Set to the opposite of the hidden flag in onHiddenChanged. onResume records statistics only
	 * while it is true.
	 */
	private boolean isShowing = true;

	private TitleColumnLayout mTitleColumnLayout;
	private FrameLayout mTitleLayout;
	private boolean isTitleVisiable = true;


	private boolean isSdkMoreThan11 = true;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_search_brand, null);

		pager = (ViewPager) rootview.findViewById(R.id.viewpage);
		indicator = (CircleUnderlinePageIndicator) rootview.findViewById(R.id.indicator);
		indicator.setFades(false);
		mTitleColumnLayout = (TitleColumnLayout) rootview.findViewById(R.id.title_column_layout);
		mTitleColumnLayout.setmColumnClickListener(this);
		isSdkMoreThan11 = DeviceUtil.isHigherThanSDK11();
		mTitleLayout = (FrameLayout) rootview.findViewById(R.id.title_animation_layout);
		// Defaults to true, so the guide keeps showing until that preference key holds false.
		isShowUseGuide = SharePreferencesUtil.getBoolean("fist_show_fenlei_guide", true);

		searchLayout = rootview.findViewById(R.id.search_layout);

		searchLayout.setOnClickListener(this);

		// 搜索框不获取焦点，点击时跳转到搜索页
		searchLayout.findViewById(R.id.searchbar).setFocusable(false);
		searchLayout.findViewById(R.id.searchbar).setClickable(true);
		searchLayout.findViewById(R.id.searchbar).setFocusableInTouchMode(false);
		searchLayout.findViewById(R.id.searchbar).setOnClickListener(this);
		((ViewGroup) searchLayout).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		if (isShowUseGuide) {
			// The listener runs on each layout pass and rereads the flag each time. It removes
			// itself once it has opened the guide, so the guide opens at most once.
			mTitleColumnLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

					isShowUseGuide = SharePreferencesUtil.getBoolean("fist_show_fenlei_guide", true);
					if (isShowUseGuide) {
						int[] location = new int[2];
						mTitleColumnLayout.getLocationOnScreen(location);
						// Only the screen x of the header is used as the guide's anchor: the
						// point's other two values are zero.
						int itemWidth = (int) (mTitleColumnLayout.getWidth());

						int resIds[] = new int[] { R.drawable.search_user_guide };
						Point point1 =  new Point(location[0], 0, 0);
						Point[] points = new Point[] { point1 };
						// Opens the guide with a single image and a single anchor point, and
						// passes 0 as the last argument.
						GuideActivity.entryGallery(getActivity(), resIds, points, 0);
						v.removeOnLayoutChangeListener(this);
					}

				}
			});
		}
		// Must run after pager and indicator are found above, because it attaches the adapter and
		// the page listener to them.
		getTitleLayoutInfo();

		return rootview;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void getTitleLayoutInfo() {
		// The tabs are added in the same order as the TAB_* constants, so a header position and a
		// pager position refer to the same page.
		mTitleColumnLayout.setVerticalDiverVisible(false);
		mTitleColumnLayout.addTab("精选");
		mTitleColumnLayout.addTab("分类");
		mTitleColumnLayout.addTab("在售品牌");

		mTitleColumnLayout.setUpLayout();

		// The adapter's constructor selects header tab 0, which works here because
		// mTitleColumnLayout is already assigned.
		adapter = new BrandSearchPageAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		// The listener is set on the indicator, not the pager, because the indicator was just
		// attached to the pager and page events reach this code through it.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// With the default limit of 1, reaching page 2 would destroy page 0. A limit of 2
				// keeps all three pages alive once the user has left page 0.
				if (position == TAB_TYPE_INDEX || position == TAB_ONLINE_BRAND_INDEX) {
					pager.setOffscreenPageLimit(2);
				}
				mTitleColumnLayout.selectTab(position);

				switch (position) {
				case TAB_EFFECT_INDEX:
					currentIndex = TAB_EFFECT_INDEX;
					// Each child field stays null until getItem has built that page, so pages not
					// yet created are not asked to load.
					if (effectFragment != null) {
						effectFragment.requestData(false);
					}
					break;
				case TAB_TYPE_INDEX:
					currentIndex = TAB_TYPE_INDEX;
					if (typeSelectFragment != null) {
						typeSelectFragment.getBrandTypes();
					}
					break;
				case TAB_ONLINE_BRAND_INDEX:
					currentIndex = TAB_ONLINE_BRAND_INDEX;
					if (null != mOnLineBrandListFragment) {
						mOnLineBrandListFragment.initData();
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				indicator.refreshDrawableState();
			}
		});

	}

	private class BrandSearchPageAdapter extends FragmentPagerAdapter {

		public BrandSearchPageAdapter(FragmentManager fm) {
			super(fm);
			if (null != mTitleColumnLayout) {
				mTitleColumnLayout.selectTab(0);
			}
		}

		@Override
		public Fragment getItem(int position) {
			Fragment mCurrentFragment = null;
			switch (position) {
			case TAB_EFFECT_INDEX:
				mCurrentFragment = new EffectFragment();
				effectFragment = (EffectFragment) mCurrentFragment;
				break;
			case TAB_TYPE_INDEX:
				mCurrentFragment = new TypeSelectFragment();
				typeSelectFragment = (TypeSelectFragment) mCurrentFragment;
				break;
			case TAB_ONLINE_BRAND_INDEX:
				mCurrentFragment = new OnLineBrandListFragment();
				mOnLineBrandListFragment = (OnLineBrandListFragment) mCurrentFragment;
				
				break;
			default:break;
			}

			return mCurrentFragment;
		}

		@Override
		public int getCount() {
			// Must match the three tabs added in getTitleLayoutInfo.
			return 3;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			return fragment;
		}

		@Override
		public Parcelable saveState() {
			return super.saveState();
		}

	}

	EffectFragment effectFragment;
	TypeSelectFragment typeSelectFragment;
	OnLineBrandListFragment mOnLineBrandListFragment;

	@Override
	protected void onMessageReceive(String action, int error, String msg, Serializable serializable) {
		super.onMessageReceive(action, error, msg, serializable);

	}

	@Override
	public String[] listReceiveActions() {
		return new String[0];

	}

	@Override
	public void onColumnClick(int position, View view) {
		// Only the pager is moved here. The header tab is then selected in onPageSelected.
		pager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		// Both the outer layout and the inner search bar have this listener, so a tap on either
		// one opens the search screen.
		switch (v.getId()) {
		case R.id.search_layout:
			goSearchPage();
			break;
		case R.id.searchbar:
			goSearchPage();
			break;
		default:
			break;
		}
	}

	private void goSearchPage() {
		SearchManager.getInstance().goSearchActivity(getActivity(), null);
	}

	private boolean isShowUseGuide = true;
	/**
	 * -1 means no tab switch is pending from changeTab.
	 */
	private int preSetIndex = -1;

	public void changeTab(int index) {
		preSetIndex = index;
		// The Handler is bound to the calling thread's looper, so the switch runs on a later pass.
		// If indicator is still null at that point, nothing happens and preSetIndex keeps the
		// requested index.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (indicator != null) {
					indicator.setCurrentItem(preSetIndex);
					// Clearing the pending index lets onResume record page statistics again.
					preSetIndex = -1;
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isShowing = !hidden;
		// Each time the fragment is shown, a page-enter statistic is recorded for page 1 or page
		// 2. Page 0 records none.
		if (!hidden && pager != null) {
			int index = pager.getCurrentItem();
			switch (index) {
			case TAB_EFFECT_INDEX:
				break;
			case TAB_TYPE_INDEX:
				CpPage xbrand_information = new CpPage(CpConfig.page_prefix + "channel");
				CpPage.property(xbrand_information, "资讯");
				CpPage.enter(xbrand_information);
				break;
			case TAB_ONLINE_BRAND_INDEX:
				CpPage xbrand_ask = new CpPage(CpConfig.page_prefix + "channel");
				CpPage.property(xbrand_ask, "问问");
				CpPage.enter(xbrand_ask);
				break;
			default:
				break;
			}
			
			// A new adapter is attached on each show, and its constructor selects header tab 0
			// again.
			adapter = new BrandSearchPageAdapter(getChildFragmentManager());
			pager.setAdapter(adapter);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Statistics are recorded only when the fragment is not hidden, CpFrontBack.num is not 1,
		// and no changeTab switch is still pending.
		if (isShowing && CpFrontBack.num != 1) {
			int index = pager.getCurrentItem();
			if (preSetIndex == -1) {
				switch (index) {
				case TAB_EFFECT_INDEX:
					break;

				case TAB_TYPE_INDEX:
					CpPage xbrand_information = new CpPage(CpConfig.page_prefix + "channel");
					CpPage.property(xbrand_information, "资讯");
					CpPage.enter(xbrand_information);
					break;

				case TAB_ONLINE_BRAND_INDEX:
					CpPage xbrand_ask = new CpPage(CpConfig.page_prefix + "channel");
					CpPage.property(xbrand_ask, "问问");
					CpPage.enter(xbrand_ask);

					break;
				default:
					break;
				}
			}
		}
	}

	GuideActivity.NotificationHomePageCallBackListener homePageCallBackListener = new GuideActivity.NotificationHomePageCallBackListener() {
		@Override
		public void notifycationCallBack() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	};

	private ValueAnimator animator;
	/**
	 * Read at construction from the application context, so it does not depend on the fragment
	 * being attached.
	 */
	private int titleHeight = BeautyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_title_height);

}
