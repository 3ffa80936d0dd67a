package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The product pages' web view for descriptions and large pictures.
 */
public class BeautyWebView extends WebView {

	public BeautyWebView(Context context) {
		super(context);
	}

	public BeautyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BeautyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
