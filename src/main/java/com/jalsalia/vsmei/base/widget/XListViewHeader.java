/*
 * Builds the pull-down header from the xlistview_header layout inside a zero-height container.
 * Nothing shows until the list calls setVisiableHeight with the pulled distance, and setState
 * switches the hint and spinner between the three phases.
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
 * The pull-down header of XListView and ExpandableXListView. Its visible height follows the
 * finger; state 0 = pull to refresh, 1 = release to refresh, 2 = refreshing.
 */
public class XListViewHeader extends LinearLayout {

	private LinearLayout mContainer;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	/**
	 * Last state applied. setState compares against it, so repeated calls during a drag don't
	 * reset the text each time.
	 */
	private int mState = 0;

	public XListViewHeader(Context context) {
		super(context);
		// The header starts closed: height 0.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, lp);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
	}

	public void setState(int state) {
		if (state == mState) {
			return;
		}
		mProgressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		switch (state) {
			case 1:
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
				break;
			case 2:
				mHintTextView.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				mHintTextView.setText(R.string.xlistview_header_hint_normal);
				break;
		}
		mState = state;
	}

	/**
	 * Negative heights clamp to 0; e.g. -12 closes the header fully instead of reaching the layout
	 * params.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Reads the height from the layout params, not the measured height, so it reflects the
		// latest call before the next layout pass.
		return mContainer.getLayoutParams().height;
	}
}
