/*
 * Holds a fixed set of pages, created once in the constructor and kept by position in a
 * SparseArray for the adapter's whole life. ViewPager adds and removes these same views as it
 * pages, and each view serves as its own page key. bindView is an empty hook for subclasses, run
 * for each page at construction and again by rebindView.
 */
package com.jalsalia.vsmei.base.widget.vp_indicator;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Viewpager的适配器，用sparseArray保存页面
 */
public class ViewpagerAdapter extends PagerAdapter {

	private SparseArray<View> mListViews;
	private int mCount;

	public ViewpagerAdapter(List<View> lv) {
		mCount = lv.size();
		mListViews = new SparseArray<View>(mCount);
		for (int i = 0; i < mCount; i++) {
			View view = lv.get(i);
			bindView(view, i);
			mListViews.put(i, view);
		}
	}

	public ViewpagerAdapter(Context context, int[] list) {
		mListViews = new SparseArray<View>();
		mCount = list.length;
		for (int i = 0; i < mCount; i++) {
			// Inflated with no parent, so each page layout's root layout attributes are not
			// applied.
			View view = LayoutInflater.from(context).inflate(list[i], null);
			bindView(view, i);
			mListViews.put(i, view);
		}
	}

	protected void bindView(View view, int location) {
		// bind view with data
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Any exception from adding the view is swallowed, and the cached view is still returned
		// as the page key.
		try {
			((ViewPager) container).addView(mListViews.get(position), 0);
		} catch (Exception e) {
			// the page may already be attached; return it anyway
		}
		// Returning the view itself makes the identity test in isViewFromObject match.
		return mListViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mListViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so page position is not restored by this adapter.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	public void rebindView() {
		// Rebinds the existing views in place; no views are recreated and the page count does not
		// change.
		if (this.mListViews != null && mListViews.size() > 0) {
			for (int i = 0; i < mCount; i++) {
				bindView(this.mListViews.get(i), i);
			}
		}
	}

	public View getView(int index) {
		return mListViews != null ? mListViews.get(index) : null;
	}
}
