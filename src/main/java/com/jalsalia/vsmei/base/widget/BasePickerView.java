package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of PickerView and PickerView1: a vertical list of labels, the chosen one large in the
 * middle, the others smaller and fainter with distance. Dragging turns the wheel; on release it
 * settles on the nearest label and reports it. New data starts at the middle label.
 */
abstract class BasePickerView extends View {

	private static final float MAX_TEXT_SP = 20f;
	private static final float SETTLE_STEP = 0.2f;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<String> mLabels = new ArrayList<String>();
	private int mSelected;
	private float mMaxTextSize;
	private float mMinTextSize;
	/** Offset of the wheel from the chosen label, in px. */
	private float mMoveLen;
	private float mLastDownY;

	private final Runnable mSettle = new Runnable() {
		@Override
		public void run() {
			if (Math.abs(mMoveLen) < 2) {
				mMoveLen = 0;
				invalidate();
				return;
			}
			mMoveLen -= mMoveLen * SETTLE_STEP + Math.signum(mMoveLen);
			invalidate();
			postDelayed(this, 16);
		}
	};

	BasePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SP, getResources().getDisplayMetrics());
		mMinTextSize = mMaxTextSize / 2f;
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(0xFF333333);
	}

	/** Called with the label's index when the wheel settles on another label. */
	abstract void onSelected(int index);

	void setLabels(List<String> labels) {
		mLabels.clear();
		mLabels.addAll(labels);
		mSelected = mLabels.size() / 2;
		mMoveLen = 0;
		invalidate();
	}

	/** The chosen label's text size over the size of the labels farthest from it. */
	public void setTeztScale(float scale) {
		if (scale > 0) {
			mMinTextSize = mMaxTextSize / scale;
			invalidate();
		}
	}

	public void setSelected(int selected) {
		if (selected >= 0 && selected < mLabels.size()) {
			mSelected = selected;
			mMoveLen = 0;
			invalidate();
		}
	}

	private float itemHeight() {
		return mMaxTextSize * 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mLabels.isEmpty()) {
			return;
		}
		float centerY = getHeight() / 2f;
		int visible = (int) (getHeight() / itemHeight() / 2) + 1;
		for (int i = -visible; i <= visible; i++) {
			int index = mSelected + i;
			if (index < 0 || index >= mLabels.size()) {
				continue;
			}
			float y = centerY + i * itemHeight() + mMoveLen;
			float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			canvas.drawText(mLabels.get(index), getWidth() / 2f, y - (fm.bottom + fm.top) / 2f, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				removeCallbacks(mSettle);
				mLastDownY = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				mMoveLen += event.getY() - mLastDownY;
				mLastDownY = event.getY();
				// Each full item of movement moves the choice by one, within the list.
				while (mMoveLen > itemHeight() / 2 && mSelected > 0) {
					mSelected--;
					mMoveLen -= itemHeight();
				}
				while (mMoveLen < -itemHeight() / 2 && mSelected < mLabels.size() - 1) {
					mSelected++;
					mMoveLen += itemHeight();
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				post(mSettle);
				if (!mLabels.isEmpty()) {
					onSelected(mSelected);
				}
				return true;
			default:
				return true;
		}
	}
}
