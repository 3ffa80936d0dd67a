/*
 * Builds the load-more footer from the xlistview_footer layout and keeps references to its content
 * block, spinner and hint text. The owning list drives it. setState swaps the spinner and the
 * hint, and setBottomMargin stretches the space under the content while the list is pulled up.
 * show gives the content its wrapped height and makes it visible again.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsalia.vsmei.R;

/**
 * The load-more footer of XListView and ExpandableXListView. State 0 shows the hint, 1 = release
 * to load more, 2 = loading. Its bottom margin grows while the list is pulled up.
 */
public class XListViewFooter extends LinearLayout {

	private View mContentView;
	private ProgressBar mProgressBar;
	private TextView mHintView;
	/**
	 * Text for state 0 and any unknown state. It starts as the normal hint string and setHintText
	 * replaces it.
	 */
	private String mHintText;

	public XListViewFooter(Context context) {
		super(context);
		// Inflated without a parent, so its size comes from the params passed to addView below.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = (ProgressBar) moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
		mHintText = context.getString(R.string.xlistview_footer_hint_normal);
	}

	/** The text of state 0. */
	public void setHintText(String hintText) {
		mHintText = hintText;
		mHintView.setText(hintText);
	}

	public void setState(int state) {
		// Only state 2 shows the spinner; every other value hides it.
		mProgressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		switch (state) {
			case 1:
				mHintView.setText(R.string.xlistview_footer_hint_ready);
				break;
			case 2:
				mHintView.setText(R.string.xlistview_footer_hint_loading);
				break;
			default:
				mHintView.setText(mHintText);
				break;
		}
	}

	/**
	 * Negative heights are ignored, so the last margin stays; e.g. -5 keeps whatever margin was
	 * set before.
	 */
	public void setBottomMargin(int height) {
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
		mContentView.setVisibility(View.VISIBLE);
	}
}
