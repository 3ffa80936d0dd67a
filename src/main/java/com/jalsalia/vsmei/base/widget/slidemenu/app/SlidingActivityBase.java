/*
 * Contract for an activity that hosts a SlidingMenu: switching between the content and the primary
 * or secondary menu, setting the behind view from a View or an int id, and enabling action-bar
 * sliding.
 */
package com.jalsalia.vsmei.base.widget.slidemenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vsmei.base.widget.slidemenu.SlidingMenu;

public abstract interface SlidingActivityBase {

	abstract void toggle();

	abstract void showContent();

	abstract void showMenu();

	abstract void showSecondaryMenu();

	abstract void setBehindContentView(View view, ViewGroup.LayoutParams params);

	abstract void setBehindContentView(View view);

	abstract void setBehindContentView(int id);

	SlidingMenu getSlidingMenu();

	abstract void setSlidingActionBarEnabled(boolean paramBoolean);
}
