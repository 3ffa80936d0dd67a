/*
 * LinearLayout that keeps its ancestors from taking over a gesture that starts inside it. On
 * ACTION_DOWN it asks the parent chain not to intercept, and on ACTION_UP it lifts that request.
 * onInterceptTouchEvent always returns false, so children still receive every event, while onTouch
 * consumes every event wherever it is set as a listener.
 */
package com.jalsalia.vsmei.mine.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NotificationLayout extends LinearLayout implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		final int action = e.getAction();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		final int action = e.getAction();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		// Only ACTION_UP lifts the request; moves and other actions leave it as it was set on the
		// down event.
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		
		return false;
	}

	public NotificationLayout(Context context) {
		super(context);
	}

	public NotificationLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NotificationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
