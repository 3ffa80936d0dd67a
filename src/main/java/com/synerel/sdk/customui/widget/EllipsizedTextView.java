package com.synerel.sdk.customui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text, when it runs past maxLines, ends in "…" on the last line shown, for
 * multi-line texts such as coupon descriptions.
 */
public class EllipsizedTextView extends TextView {

	private static final String ELLIPSIS = "\u2026";

	/** The text as set, before it is cut. */
	private CharSequence mFullText;
	private boolean mCutting;

	public EllipsizedTextView(Context context) {
		super(context);
	}

	public EllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!mCutting) {
			mFullText = text;
		}
		super.setText(text, type);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Layout layout = getLayout();
		int maxLines = getMaxLines();
		if (layout == null || mFullText == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE
				|| layout.getLineCount() <= maxLines) {
			return;
		}
		int end = Math.max(0, layout.getLineEnd(maxLines - 1) - ELLIPSIS.length());
		mCutting = true;
		setText(mFullText.subSequence(0, end) + ELLIPSIS);
		mCutting = false;
	}
}
