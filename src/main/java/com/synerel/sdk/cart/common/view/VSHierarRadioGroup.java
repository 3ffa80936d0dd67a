/*
 * Replaces RadioGroup's rule of direct children only with a recursive walk. After inflation, every
 * RadioButton at any depth gets the shared mChildListener, which unchecks the previous button by
 * id and records the new one. mCheckedId holds the current choice, and mProtectFromCheckedChange
 * keeps the listener from reacting to the group's own unchecks. Buttons added after inflation are
 * not bound.
 */
package com.synerel.sdk.cart.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可嵌套在任意层级的子布局中，同一时刻只有一个被选中；
 * 选中变化时回调新旧两个选中id（无选中为 -1）
 */
public class VSHierarRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(VSHierarRadioGroup group, int checkedId, int lastCheckedId);
	}

	private int mCheckedId = View.NO_ID;

	/**
	 * True only while setCheckedStateForView changes a button, so that change is not taken as a
	 * user choice.
	 */
	private boolean mProtectFromCheckedChange = false;

	private OnCheckedChangeListener mOnCheckedChangeListener;

	private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecks are ignored, since only a newly checked button changes the group's state.
			if (mProtectFromCheckedChange || !isChecked) {
				return;
			}
			int lastCheckedId = mCheckedId;
			// Unchecks the old button unless it is the same one, e.g. moving from id A to B
			// unchecks A, and the listener then gets (B, A).
			if (lastCheckedId != View.NO_ID && lastCheckedId != buttonView.getId()) {
				setCheckedStateForView(lastCheckedId, false);
			}
			mCheckedId = buttonView.getId();
			if (mOnCheckedChangeListener != null && lastCheckedId != mCheckedId) {
				mOnCheckedChangeListener.onCheckedChanged(VSHierarRadioGroup.this, mCheckedId, lastCheckedId);
			}
		}
	};

	public VSHierarRadioGroup(Context context) {
		super(context);
	}

	public VSHierarRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the XML children exist, so nested buttons can be found.
		bindRadioButtons(this);
	}

	private void bindRadioButtons(ViewGroup parent) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton button = (RadioButton) child;
				if (button.isChecked()) {
					// When the layout marks several buttons checked, only the last one found stays
					// checked.
					if (mCheckedId != View.NO_ID) {
						setCheckedStateForView(mCheckedId, false);
					}
					mCheckedId = button.getId();
				}
				button.setOnCheckedChangeListener(mChildListener);
			} else if (child instanceof ViewGroup) {
				bindRadioButtons((ViewGroup) child);
			}
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		// findViewById searches the whole subtree, so nested buttons are found; buttons need
		// distinct ids for the right one to be hit.
		View checkedView = findViewById(viewId);
		if (checkedView instanceof RadioButton) {
			mProtectFromCheckedChange = true;
			((RadioButton) checkedView).setChecked(checked);
			mProtectFromCheckedChange = false;
		}
	}

	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}
}
