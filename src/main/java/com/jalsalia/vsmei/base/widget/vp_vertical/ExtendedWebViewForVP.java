package com.jalsalia.vsmei.base.widget.vp_vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the picture pages: zoomable by pinch, without the on-screen zoom buttons.
 */
public class ExtendedWebViewForVP extends WebView {

	public ExtendedWebViewForVP(Context context) {
		super(context);
	}

	public ExtendedWebViewForVP(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZoomControlGone() {
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setDisplayZoomControls(false);
	}
}
