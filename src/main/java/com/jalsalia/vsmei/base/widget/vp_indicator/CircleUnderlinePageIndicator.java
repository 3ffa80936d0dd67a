/*
 * Draws one rectangle, a page-wide share of the view's width, at the bound pager's current page
 * plus its scroll offset. setViewPager registers this view as the pager's page change listener.
 * onPageScrolled and onPageSelected update mCurrentPage and mPositionOffset, and each callback is
 * passed on to the listener from setOnPageChangeListener. With mFades on, every scroll makes the
 * bar fully opaque again. Once the pager rests on a page, mFadeRunnable lowers the alpha step by
 * step until the bar is gone.
 */
package com.jalsalia.vsmei.base.widget.vp_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under a row of tabs that sits under the current page of a ViewPager and follows the
 * drag; each page owns an equal share of the width. With fades the line fades out while the pager
 * rests and comes back when it moves.
 */
public class CircleUnderlinePageIndicator extends View implements PageIndicator {

	/**
	 * Milliseconds the bar stays opaque after the pager comes to rest, before fading starts.
	 */
	private static final int FADE_DELAY = 300;
	/**
	 * Divides full alpha into the amount removed per fade step.
	 */
	private static final int FADE_STEPS = 10;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean mFades = true;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPositionOffset;

	private final Runnable mFadeRunnable = new Runnable() {
		@Override
		public void run() {
			if (!mFades) {
				return;
			}
			// Each step removes 0xFF / 10 = 25 by integer division. From 255 that goes 230, 205 …
			// 5, then max(-20, 0) = 0, which is eleven steps 30 ms apart.
			int alpha = Math.max(mPaint.getAlpha() - 0xFF / FADE_STEPS, 0);
			mPaint.setAlpha(alpha);
			invalidate();
			// Reposting stops at zero; only a new scroll or setFades restarts the fade.
			if (alpha > 0) {
				postDelayed(this, 30);
			}
		}
	};

	public CircleUnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public CircleUnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFFFF4F7D);
	}

	public void setFades(boolean fades) {
		if (fades == mFades) {
			return;
		}
		mFades = fades;
		// Switching the mode cancels a running fade and restores full alpha. Switching fades on
		// schedules a new fade after FADE_DELAY.
		removeCallbacks(mFadeRunnable);
		mPaint.setAlpha(0xFF);
		if (fades) {
			postDelayed(mFadeRunnable, FADE_DELAY);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// If the adapter shrank below the current page, this moves to the last page and skips the
		// frame; setCurrentItem invalidates for the redraw.
		if (mCurrentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		// Example: width 300, no padding, three pages gives pageWidth 100. Page 1 at offset 0.25
		// puts the rectangle from 125 to 225.
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		if (mViewPager == viewPager) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = viewPager;
		mViewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			return;
		}
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPositionOffset = positionOffset;
		if (mFades) {
			removeCallbacks(mFadeRunnable);
			mPaint.setAlpha(0xFF);
			// positionOffsetPixels is 0 only when the pager sits exactly on a page, so the fade is
			// scheduled only then. Any further scroll cancels it a few lines above.
			if (positionOffsetPixels == 0) {
				postDelayed(mFadeRunnable, FADE_DELAY);
			}
		}
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		// The offset is cleared so the bar lands exactly on the selected page.
		mPositionOffset = 0;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
