package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of mixed Chinese and Latin words (product descriptions).
 */
public class MTextView extends TextView {

	public MTextView(Context context) {
		super(context);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Shows the text; the framework's own line breaking is used. */
	public void setMText(String text) {
		setText(text == null ? "" : text);
	}
}
