package com.jalsalia.vsmei.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalsalia.vsmei.search.fragment.HotDetail1Fragment;
import com.jalsalia.vsmei.search.fragment.HotDetail2Fragment;

/**
 * The two pages of HotDetailActivity: 资讯 (HotDetail1Fragment) and 妆品 (HotDetail2Fragment).
 * notifyDataSetChanged after a section switch makes both pages load the new label again.
 */
public class HotDetailPagerAdapter extends FragmentPagerAdapter {

	private static final int TAB_NEWS = 0;
	private static final int TAB_GOODS = 1;

	private HotDetail1Fragment newsFragment;
	private HotDetail2Fragment goodsFragment;

	public HotDetailPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == TAB_NEWS) {
			return HotDetail1Fragment.newInstance();
		}
		return HotDetail2Fragment.newInstance();
	}

	/**
	 * Keeps the pages the pager shows, whether made by getItem or found again in the manager.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (position == TAB_NEWS) {
			newsFragment = (HotDetail1Fragment) item;
		} else if (position == TAB_GOODS) {
			goodsFragment = (HotDetail2Fragment) item;
		}
		return item;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (newsFragment != null && newsFragment.getView() != null) {
			newsFragment.refreshData();
		}
		if (goodsFragment != null && goodsFragment.getView() != null) {
			goodsFragment.refreshData();
		}
	}
}
