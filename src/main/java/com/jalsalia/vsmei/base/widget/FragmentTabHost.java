package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Bottom-bar tab host: each tab is a fragment class and the id of its button in this layout. The
 * fragments go into the child with id android.R.id.tabcontent; switching hides the shown fragment
 * and shows (creating it the first time) the chosen one, and marks the chosen tab's button as
 * selected. setUp shows the first tab added.
 */
public class FragmentTabHost extends LinearLayout {

	public static final class TabInfo {
		final String tag;
		final Class<?> clss;
		final Bundle args;
		final int buttonId;
		public Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args, int buttonId) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
			this.buttonId = buttonId;
		}
	}

	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	private FragmentActivity mActivity;
	private FragmentManager mFragmentManager;
	/** Index, in the order of addTab, of the tab shown; -1 before setUp. */
	public int mCurrentTab = -1;

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTab(String tag, Class<?> clss, Bundle args, int buttonId) {
		mTabs.add(new TabInfo(tag, clss, args, buttonId));
	}

	public void setUp(FragmentActivity activity, FragmentManager manager) {
		mActivity = activity;
		mFragmentManager = manager;
		// After a re-creation the manager still holds the tabs' fragments: take them over hidden.
		FragmentTransaction ft = null;
		for (TabInfo tab : mTabs) {
			tab.fragment = manager.findFragmentByTag(tab.tag);
			if (tab.fragment != null && !tab.fragment.isHidden()) {
				if (ft == null) {
					ft = manager.beginTransaction();
				}
				ft.hide(tab.fragment);
			}
		}
		if (ft != null) {
			ft.commitAllowingStateLoss();
		}
		if (!mTabs.isEmpty()) {
			setCurrentTab(0);
		}
	}

	public TabInfo getCurrentTab() {
		return mCurrentTab < 0 ? null : mTabs.get(mCurrentTab);
	}

	public void setCurrentTabByTag(String tag) {
		for (int i = 0; i < mTabs.size(); i++) {
			if (mTabs.get(i).tag.equals(tag)) {
				setCurrentTab(i);
				return;
			}
		}
	}

	private void setCurrentTab(int index) {
		if (index == mCurrentTab || mFragmentManager == null) {
			return;
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		TabInfo last = getCurrentTab();
		if (last != null && last.fragment != null) {
			ft.hide(last.fragment);
		}
		TabInfo next = mTabs.get(index);
		if (next.fragment == null) {
			next.fragment = Fragment.instantiate(mActivity, next.clss.getName(), next.args);
			ft.add(android.R.id.tabcontent, next.fragment, next.tag);
		} else {
			ft.show(next.fragment);
		}
		ft.commitAllowingStateLoss();
		// The callers use the new tab's fragment right after switching.
		mFragmentManager.executePendingTransactions();
		mCurrentTab = index;
		for (TabInfo tab : mTabs) {
			View button = findViewById(tab.buttonId);
			if (button != null) {
				button.setSelected(tab == next);
			}
		}
	}
}
