/*
 * A WebView that turns on JavaScript in each of its three constructors, so it is on however the
 * view is created; touch events go straight to WebView's own handling.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class DoubleClickWebView extends WebView {
	 
	 private Context context;
	 private boolean isScroll = true;// 是否可以滑动

	 PointF downP = new PointF();
	 PointF curP = new PointF();
	 long last_time = 0 ;

	 public DoubleClickWebView(Context context) {
	  super(context);
	  getSettings().setJavaScriptEnabled(true);
	 }
	 
	 public DoubleClickWebView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  getSettings().setJavaScriptEnabled(true);
	 }
	 
	 public DoubleClickWebView(Context context, AttributeSet attrs, int defStyle) {
	  super(context, attrs, defStyle);
	  getSettings().setJavaScriptEnabled(true);
	 }
	
	@Override
	 public boolean onTouchEvent(MotionEvent event) {
		// No extra handling is done here: the event is passed unchanged to WebView.
		return super.onTouchEvent(event);
	}


}
