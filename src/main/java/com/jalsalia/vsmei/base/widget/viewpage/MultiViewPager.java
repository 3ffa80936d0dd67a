package com.jalsalia.vsmei.base.widget.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose neighbouring pages show beside the current one: its padding is part of the
 * visible area, so a side padding shows the next and previous page.
 */
public class MultiViewPager extends ViewPager {

	public MultiViewPager(Context context) {
		super(context);
		init();
	}

	public MultiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClipToPadding(false);
		setClipChildren(false);
	}
}
