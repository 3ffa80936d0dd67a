package com.synerel.sdk.customui.titlebar;

import android.app.Activity;
import android.view.View;

import com.synerel.sdk.customui.R;

/**
 * Sets up a screen's SDKTitleBar (id sdk_titlebar in its layout) by code, for screens that are
 * no BaseActivity: from(activity).title(..).leftSide().icon(..).click(..).build().
 */
public class SimpleTitleBar {

	private final Activity mActivity;
	private final SDKTitleBar mTitleBar;
	private int mTitleResId;
	private int mLeftIconResId;
	private View.OnClickListener mLeftClick;

	private SimpleTitleBar(Activity activity) {
		mActivity = activity;
		mTitleBar = (SDKTitleBar) activity.findViewById(R.id.sdk_titlebar);
	}

	public static SimpleTitleBar from(Activity activity) {
		return new SimpleTitleBar(activity);
	}

	public SimpleTitleBar title(int resId) {
		mTitleResId = resId;
		return this;
	}

	public Side leftSide() {
		return new Side();
	}

	/** The left side: its icon and what a tap on it does. */
	public class Side {

		public Side icon(int resId) {
			mLeftIconResId = resId;
			return this;
		}

		public Side click(View.OnClickListener listener) {
			mLeftClick = listener;
			return this;
		}

		public SimpleTitleBar build() {
			return SimpleTitleBar.this.build();
		}
	}

	public SimpleTitleBar build() {
		if (mTitleResId != 0) {
			mTitleBar.setTitle(mActivity.getText(mTitleResId));
		}
		mTitleBar.setLeft(mActivity.getText(R.string.sdk_titlebar_back),
				mLeftIconResId == 0 ? null : mActivity.getResources().getDrawable(mLeftIconResId), mLeftClick);
		return this;
	}
}
