package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article pages' web view; the same view as BeautyWebView.
 */
public class MyWebView extends BeautyWebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
