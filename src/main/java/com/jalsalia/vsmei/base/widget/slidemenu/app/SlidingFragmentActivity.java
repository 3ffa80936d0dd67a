/*
 * Puts a SlidingMenu between the activity window and its content. The first call to getSlidingMenu
 * creates the menu and installs it as the window content, and every later content or behind view
 * goes into that menu instead. All setContentView overrides and show or toggle calls go through
 * getSlidingMenu, so whichever runs first builds the menu. Back closes an open menu before the
 * base class sees the key.
 */
package com.jalsalia.vsmei.base.widget.slidemenu.app;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.widget.slidemenu.SlidingMenu;

/**
 * A BaseActivity whose content view lies in a SlidingMenu, with the menu set through
 * setBehindContentView. Back closes an open menu first.
 */
public class SlidingFragmentActivity extends BaseActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	public SlidingMenu getSlidingMenu() {
		// The menu is created lazily and installed with super.setContentView, because this class's
		// own setContentView would call back into getSlidingMenu.
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
			super.setContentView(mSlidingMenu);
		}
		return mSlidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		// The view is inflated against the menu with attachToRoot false, so the XML layout params
		// are kept but the view is not added yet; setContent places it.
		setContentView(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	@Override
	public void setContentView(View view) {
		getSlidingMenu().setContent(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		getSlidingMenu().setContent(view);
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		getSlidingMenu().setMenu(view);
	}

	@Override
	public void setBehindContentView(View view) {
		getSlidingMenu().setMenu(view);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, getSlidingMenu(), false));
	}

	@Override
	public void toggle() {
		getSlidingMenu().toggle();
	}

	@Override
	public void showContent() {
		getSlidingMenu().showContent();
	}

	@Override
	public void showMenu() {
		getSlidingMenu().showMenu();
	}

	@Override
	public void showSecondaryMenu() {
		getSlidingMenu().showSecondaryMenu();
	}

	/** The menu lies in the content area; there is no action bar to slide with it. */
	@Override
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The field is read directly rather than through getSlidingMenu, so a Back press never
		// creates a menu that does not exist yet.
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu != null && mSlidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
