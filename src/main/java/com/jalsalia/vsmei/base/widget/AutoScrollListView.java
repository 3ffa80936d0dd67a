package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product list's XListView; the product screen turns on its loading of the next page when
 * the footer scrolls into view.
 */
public class AutoScrollListView extends XListView {

	public AutoScrollListView(Context context) {
		super(context);
	}

	public AutoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
