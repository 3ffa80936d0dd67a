/*
 * Shows the detail screen for one tag, taken from the HotKeySelectCacheBean handed over as view
 * data, with a two-tab pager whose tab strip and page indicator move together. Intent extras
 * choose the tag source (the hot-key list or the tags of one main section) and the selected row.
 * When both positions are set, the title bar's right button opens a list of sibling tags, as a
 * right sliding menu or, on older devices, a popup. Picking another row replaces cacheBean.data
 * from the MainSectionCacheBean singleton, retitles the bar and refreshes the pager adapter. Both
 * menus share one adapter that reads the same singleton, keyed on jumpType and jumpPosition.
 */
package com.jalsalia.vsmei.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout;
import com.jalsalia.vsmei.base.widget.slidemenu.SlidingMenu;
import com.jalsalia.vsmei.base.widget.slidemenu.app.SlidingFragmentActivity;
import com.jalsalia.vsmei.base.widget.vp_indicator.CircleUnderlinePageIndicator;
import com.jalsalia.vsmei.sale.model.bean.MainSectionCacheBean;
import com.jalsalia.vsmei.sale.model.response.MainSectionResponse;
import com.jalsalia.vsmei.search.adapter.HotDetailPagerAdapter;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

public class HotDetailActivity extends SlidingFragmentActivity implements ISDKTitleBar, View.OnClickListener, TitleColumnLayout.ColumnClickListener {
	private SDKTitleBar titleBar;
	/**
	 * Set from mViewData in onCreate. Its data field is replaced each time another row is picked
	 * in the section list.
	 */
	public HotKeySelectCacheBean cacheBean;
	private ViewPager pager;
	private CircleUnderlinePageIndicator indicator;
	private TitleColumnLayout titleColumnLayout;
	private PopupWindow filterPopWindow;

	private SectionPopAdapter popwinAdapter;
	private View sectionPopView;
	private HotDetailPagerAdapter pagerAdapter;
	/**
	 * Until parseIntent runs, this default matches neither "itemtype_hotkey" nor
	 * "itemtype_normal", so selectSection changes nothing and the list adapter reports 0 rows.
	 */
	private String jumpType = "itemtype_unuse";

	/**
	 * Row highlighted in the section list; -1 means no row is selected.
	 */
	private int itemPosition = -1;
	// 用于主页专场的 跳转
	private int jumpPosition = -1;

	private String mLabelTitle = "";
	
    /**
     * Copied from the tag's cp_from and reported as the page origin only when it is non-zero.
     */
    int cp_from = 0; //用于统计跳转的来源

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_hotkey_detail);

		if (mViewData != null) {
			cacheBean = (HotKeySelectCacheBean) mViewData;
		}
		// Without view data there is nothing to show, and initView reads cacheBean.data.getName(),
		// so the activity closes before any view is set up.
		if (null == cacheBean) {
			finish();
			return;
		}
		// initView must run first, because parseIntent calls titleBar.setRightVisibility and
		// titleBar is only assigned in initView.
		initView();
		parseIntent(getIntent());

		CpPage page = new CpPage(CpConfig.page_prefix  + "information_label");
		CpPage.property(page,"{\"label_id\",\""+cacheBean.data.getId()+"\"}");
		cp_from = cacheBean.data.cp_from;
		if (cp_from != 0){
		    CpPage.origin(cp_from);
		    CpPage.setOrigin(String.valueOf(cp_from), page);
		}
		// Only this field is cleared; cacheBean.data.cp_from keeps its value.
		cp_from = 0;
		CpPage.enter(page);
	}
	private void parseIntent(Intent intent) {
		// For example, extras itemPosition=2, position=3 and itemType="itemtype_normal" show the
		// right button. If either position is missing, it stays at -1 and the button is hidden.
		itemPosition = intent.getIntExtra("itemPosition", -1);
		jumpPosition = intent.getIntExtra("position", -1);
		jumpType = intent.getStringExtra("itemType");

		// A null or empty type is replaced with the default, so the later jumpType.equals calls
		// never run on null.
		if (TextUtils.isEmpty(jumpType))
			jumpType = "itemtype_unuse";
		if (itemPosition != -1 && jumpPosition != -1 && !StringUtils.isEmpty(jumpType)) {
			titleBar.setRightVisibility(View.VISIBLE);
		} else {
			titleBar.setRightVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void initView() {
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		pager = (ViewPager) findViewById(R.id.viewpage);

		// 初始化右侧的菜单
		if (DeviceUtil.isHigherThanSDK11()) {
			initRightMenu();
		}

		titleColumnLayout = (TitleColumnLayout) findViewById(R.id.title_column_layout);
		indicator = (CircleUnderlinePageIndicator) findViewById(R.id.indicator);
		indicator.setFades(false);
		titleColumnLayout.addTab("资讯");
		titleColumnLayout.addTab("妆品");
		// Called after both tabs are added, so the layout is built with both columns.
		titleColumnLayout.setUpLayout();

		titleColumnLayout.setmColumnClickListener(this);

		titleBar.setSDKTitlebarListener(this);
		titleBar.setTitle(cacheBean.data.getName());
		if (pagerAdapter == null) {
			pagerAdapter = new HotDetailPagerAdapter(getSupportFragmentManager());
		}
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);
		// Keeps the tab strip in step with swipes. onColumnClick handles the other direction,
		// moving the pager when a tab is tapped.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				indicator.refreshDrawableState();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int index) {
				titleColumnLayout.selectTab(index);
				switch (index) {
				}
			}
		});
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
		if (DeviceUtil.isHigherThanSDK11()) {
			showRightMenu(null);
		} else {
			showSectionPop();
		}
	}

	public void showRightMenu(View v) {
		getSlidingMenu().showSecondaryMenu();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The popup view, its adapter and the PopupWindow are built on the first call only; later
	 * calls show the same window again.
	 */
	private void showSectionPop() {
		if (filterPopWindow == null) {
			if (sectionPopView == null) {
				sectionPopView = LayoutInflater.from(this).inflate(R.layout.section_detail_pop_layout, null);
				ListView popwinListView = (ListView) sectionPopView.findViewById(R.id.section_detail_pop_list);
				popwinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// Tapping the row that is already selected does nothing. itemPosition is
						// updated before notifyDataSetChanged so that getView recolors the new
						// row.
						if (itemPosition != position) {
							itemPosition = position;
							if (filterPopWindow != null) {
								filterPopWindow.dismiss();
							}
							selectSection(position);
							popwinAdapter.notifyDataSetChanged();
						}
					}
				});
				if (popwinAdapter == null) {
					popwinAdapter = new SectionPopAdapter();
				}
				popwinListView.setAdapter(popwinAdapter);
			}
			// The popup is as wide as its content and as tall as the window, and is anchored at
			// the top right below.
			filterPopWindow = new PopupWindow(sectionPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			filterPopWindow.setFocusable(true);
			// A background drawable is set so that touches outside the popup dismiss it.
			filterPopWindow.setBackgroundDrawable(new ColorDrawable(0));
			filterPopWindow.setOutsideTouchable(true);
			filterPopWindow.setAnimationStyle(R.style.PopupRightInAnimation);
			filterPopWindow.setContentView(sectionPopView);
		}
		filterPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
	}

	private void initRightMenu() {
		// The behind view uses the same layout, while the list that is actually used is a
		// separately inflated copy installed as the secondary menu.
		setBehindContentView(R.layout.section_detail_pop_layout);
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.RIGHT);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		sm.setShadowWidth(2);
		sm.setShadowDrawable(R.drawable.slide_shadow);
		sm.setBehindOffset(180);
		LayoutInflater inflate = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View typeMenuView = inflate.inflate(R.layout.section_detail_pop_layout, null);

		ListView bottomListView = (ListView) typeMenuView.findViewById(R.id.section_detail_pop_list);

		// The menu heading is set only when the intent carries a non-empty label_title; otherwise
		// the layout's own text stays.
		if (getIntent() != null)
			mLabelTitle = getIntent().getStringExtra("label_title");
		TextView titleTxt = (TextView) typeMenuView.findViewById(R.id.title);
		if (!TextUtils.isEmpty(mLabelTitle)) {
			titleTxt.setText(mLabelTitle);
		}

		bottomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (itemPosition != position) {
					// The sliding menu is closed back to the content before the new section is
					// applied.
					getSlidingMenu().showContent();
					itemPosition = position;
					if (filterPopWindow != null) {
						filterPopWindow.dismiss();
					}
					selectSection(position);
					popwinAdapter.notifyDataSetChanged();
				}
			}
		});
		if (popwinAdapter == null) {
			popwinAdapter = new SectionPopAdapter();
		}
		bottomListView.setAdapter(popwinAdapter);
		sm.setSecondaryMenu(typeMenuView);
		// Swipes on the pager turn its pages instead of opening the sliding menu.
		sm.addIgnoredView(pager);
	}

	/**
	 * If jumpType is neither known value, only itemPosition changes and the screen keeps its
	 * current tag.
	 */
	private void selectSection(int position) {
		if (jumpType.equals("itemtype_hotkey")) {
			selectHotKeySection(position);
		}
		if (jumpType.equals("itemtype_normal")) {
			selectNormalSection(position);
		}
	}

	private void selectHotKeySection(int position) {
		// 热门专场的数据源为sectionHotkeyList
		cacheBean.data = MainSectionCacheBean.getInstance().sectionHotkeyList.get(position);
		titleBar.setTitle(cacheBean.data.getName());
		// section 刷新
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * jumpPosition is one-based against sectionDatas: a "position" extra of 3 reads
	 * sectionDatas.get(2), and row 0 takes that section's first tag.
	 */
	private void selectNormalSection(int position) {
		// 普通专场的数据源仍然是原先的data但是点击了相应的item之后需要重新更新其他view
		MainSectionResponse.TagListEntity entity = (MainSectionResponse.TagListEntity) MainSectionCacheBean.getInstance().sectionDatas
				.get(jumpPosition - 1).getTags().get(position);
		// The section tag is a different type, so six fields are copied into a new HotKeyResult
		// tag. cp_from is not copied and keeps the new object's default.
		HotKeyResult.DataEntity.TagListEntity mydata = new HotKeyResult.DataEntity.TagListEntity();
		mydata.setId(entity.getId());
		mydata.setName(entity.getName());
		mydata.setAttribute(entity.getAttribute());
		mydata.setWeight(entity.getWeight());
		mydata.setStatus(entity.getStatus());
		mydata.setApp_id(entity.getApp_id());

		cacheBean.data = mydata;
		titleBar.setTitle(cacheBean.data.getName());
		// section 刷新
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}

	}

	private class SectionPopAdapter extends BaseAdapter {
		public SectionPopAdapter() {
		}

		@Override
		public int getCount() {
			// Row count follows jumpType: the size of sectionHotkeyList for hot keys, or the
			// number of tags in section jumpPosition - 1 for normal. It is 0 when the type is
			// unknown or the needed list is null.
			if (jumpType.equals("itemtype_hotkey")
					&& MainSectionCacheBean.getInstance().sectionHotkeyList != null) {
				return MainSectionCacheBean.getInstance().sectionHotkeyList.size();
			} else if (jumpType.equals("itemtype_normal")
					&& MainSectionCacheBean.getInstance().sectionDatas != null) {
				if (MainSectionCacheBean.getInstance().sectionHotkeyList == null) {
					return MainSectionCacheBean.getInstance().sectionDatas.get(jumpPosition - 1).getTags().size();
				} else {
					return MainSectionCacheBean.getInstance().sectionDatas.get(jumpPosition - 1).getTags().size();
				}
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(HotDetailActivity.this).inflate(R.layout.section_detail_pop_item,
						null);
			}
			// Recycled views keep their old color, so the color is set in both branches.
			if (position == itemPosition) {
				((TextView) convertView).setTextColor(getResources().getColor(R.color.weimei_font_c5));
			} else {
				((TextView) convertView).setTextColor(getResources().getColor(R.color.weimei_font_c2));
			}

			setTextBytype((TextView) convertView, position);
			return convertView;
		}

		private void setTextBytype(TextView tv, int index) {
			if (jumpType.equals("itemtype_hotkey")) {
				setHotKeyText(tv, index);
			}
			if (jumpType.equals("itemtype_normal")) {
				setNormalText(tv, index);
			}
		}

		private void setHotKeyText(TextView tv, int index) {
			// Out-of-range rows keep the text of the inflated or recycled view.
			if (index < MainSectionCacheBean.getInstance().sectionHotkeyList.size()) {
				HotKeyResult.DataEntity.TagListEntity entity = MainSectionCacheBean.getInstance().sectionHotkeyList.get(index);
				tv.setText(entity.getName());
			}
		}

		private void setNormalText(TextView tv, int index) {
			if (index < MainSectionCacheBean.getInstance().sectionDatas.get(jumpPosition - 1).getTags().size()) {
				MainSectionResponse.TagListEntity entity = (MainSectionResponse.TagListEntity) MainSectionCacheBean.getInstance().sectionDatas
						.get(jumpPosition - 1).getTags().get(index);
				tv.setText(entity.getName());
			}
		}
	}

	@Override
	public void onColumnClick(int position, View view) {
		pager.setCurrentItem(position);
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
