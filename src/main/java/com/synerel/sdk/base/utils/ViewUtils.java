package com.synerel.sdk.base.utils;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {

	public static void setViewGone(View view) {
		setViewVisibility(view, false);
	}

	public static void setViewVisible(View view) {
		setViewVisibility(view, true);
	}

	/** VISIBLE when visible, else GONE; a null view is left alone. */
	public static void setViewVisibility(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** Sets the text; a null view is left alone. */
	public static void setText(TextView view, CharSequence text) {
		if (view != null) {
			view.setText(text);
		}
	}
}
