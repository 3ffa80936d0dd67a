package com.jalsalia.vsmei.base.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment之间切换的管理器：页面内的覆盖层（加入返回栈）、整页内容和关闭
 */
public class FragmentExchangeController {

	/**
	 * The fragment becomes the activity's whole content (android.R.id.content), without a back
	 * stack entry.
	 */
	public static void initFragment(FragmentManager fm, Fragment fragment, String tag) {
		fm.beginTransaction().replace(android.R.id.content, fragment, tag).commitAllowingStateLoss();
	}

	/**
	 * Lays the fragment over the container; Back (or popBackStack) takes it away again.
	 */
	public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
		addFragment(fm, fragment, containerId, tag, 0, 0, 0, 0);
	}

	/** As above, with the enter/exit animations of the add and of the pop. */
	public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag,
								   int enter, int exit, int popEnter, int popExit) {
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(enter, exit, popEnter, popExit);
		ft.add(containerId, fragment, tag);
		ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}

	/** Removes the fragment shown under tag (a dialog fragment closes); nothing when there is none. */
	public static void removeFragment(FragmentManager fm, String tag) {
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}
}
