package com.jalsalia.vsmei.base.widget.vp_indicator;

import android.support.v4.view.ViewPager;

/**
 * Implementations receive the pager's page-change callbacks directly.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * Bind the indicator to a ViewPager.
	 */
	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page.
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();
}
