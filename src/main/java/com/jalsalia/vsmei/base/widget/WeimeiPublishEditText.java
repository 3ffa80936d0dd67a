package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text paragraph of a post being written: a borderless multi-line field, full width.
 */
public class WeimeiPublishEditText extends EditText {

	public WeimeiPublishEditText(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setBackgroundColor(Color.TRANSPARENT);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		setTextColor(0xFF333333);
		setHint("输入文字");
		setMinLines(2);
	}
}
