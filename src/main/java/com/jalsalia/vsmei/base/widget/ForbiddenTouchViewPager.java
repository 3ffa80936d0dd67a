/*
 * Keeps the pager from reacting to the finger at all, so its pages change only through calls made
 * in code, such as setCurrentItem.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that cannot be swiped: pages change only from code.
 */
public class ForbiddenTouchViewPager extends ViewPager {

	public ForbiddenTouchViewPager(Context context) {
		super(context);
	}

	public ForbiddenTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returning false leaves every touch to the page being shown, so taps inside a page still
	 * reach it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * The event is not consumed, so it goes back to the parent and no swipe ever starts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
