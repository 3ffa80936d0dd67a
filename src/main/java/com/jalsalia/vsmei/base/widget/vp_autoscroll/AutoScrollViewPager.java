package com.jalsalia.vsmei.base.widget.vp_autoscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Banner pager that moves on to the next page every interval (after the last page it goes back
 * to the first), pauses while a finger is on it, and keeps its height at width / aspect ratio.
 */
public class AutoScrollViewPager extends ViewPager {

	private int mInterval;
	private boolean mAutoScroll;
	private float mAspectRatio;
	private DurationScroller mScroller;

	private final Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (!mAutoScroll) {
				return;
			}
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next >= getAdapter().getCount() ? 0 : next, true);
			}
			postDelayed(this, mInterval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Width / height of the pager; 0 leaves the height to the layout. */
	public void setAspectRatio(float ratio) {
		mAspectRatio = ratio;
		requestLayout();
	}

	/** Page changes take this many times the usual scroll time. */
	public void setScrollFactgor(double factor) {
		if (mScroller == null) {
			mScroller = new DurationScroller(getContext());
			try {
				Field field = ViewPager.class.getDeclaredField("mScroller");
				field.setAccessible(true);
				field.set(this, mScroller);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mScroller.factor = factor;
	}

	/** Moves to the next page every intervalMs; a second call restarts the timer. */
	public void startAutoScroll(int intervalMs) {
		mInterval = intervalMs;
		mAutoScroll = true;
		removeCallbacks(mScrollRunnable);
		postDelayed(mScrollRunnable, mInterval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mAutoScroll) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				removeCallbacks(mScrollRunnable);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				removeCallbacks(mScrollRunnable);
				postDelayed(mScrollRunnable, mInterval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoScroll) {
			removeCallbacks(mScrollRunnable);
			postDelayed(mScrollRunnable, mInterval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mScrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** A Scroller whose durations are stretched by factor. */
	private static class DurationScroller extends Scroller {
		double factor = 1;

		DurationScroller(Context context) {
			super(context, new Interpolator() {
				@Override
				public float getInterpolation(float t) {
					t -= 1.0f;
					return t * t * t * t * t + 1.0f;
				}
			});
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
