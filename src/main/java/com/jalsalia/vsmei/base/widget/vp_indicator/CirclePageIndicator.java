/*
 * Draws one grey dot per page of the bound ViewPager and a filled dot for the current page.
 * setViewPager makes this view the pager's page change listener, so onPageScrolled and
 * onPageSelected keep mCurrentPage, mSnapPage and mPageOffset up to date. Each callback is passed
 * on to the listener set through setOnPageChangeListener. onDraw reads those fields: without snap
 * the filled dot moves with the scroll offset, and with snap it sits on mSnapPage, which changes
 * only on selection. onMeasure sizes the view from the page count, radius and extra offset.
 */
package com.jalsalia.vsmei.base.widget.vp_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled. Without snap
 * the filled dot follows the drag, with snap it jumps when a page is selected.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	/** Space added between two dots, in px. */
	private float mExtraOffset;
	private boolean mSnap;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private int mSnapPage;
	private float mPageOffset;
	private int mScrollState;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The radius is 3 dp in pixels, so a density of 2 gives 6 px.
		mRadius = 3 * density;
		mPaintPage.setStyle(Paint.Style.FILL);
		mPaintPage.setColor(0xFFCCCCCC);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(0xFFFF4F7D);
	}

	public void setSnap(boolean snap) {
		mSnap = snap;
		invalidate();
	}

	/** Extra space between the dots, in dp. */
	public void setExtraOffset(float extraOffsetDp) {
		mExtraOffset = extraOffsetDp * getResources().getDisplayMetrics().density;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// If the adapter shrank below the current page, this moves to the last page and skips the
		// frame; setCurrentItem invalidates, so the next draw paints it.
		if (mCurrentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		// The centre distance between dots is one diameter plus one diameter of gap plus
		// mExtraOffset. Example: radius 6 and extra 0 give a step of 24. Five pages span 96, so in
		// a 200 px view with no padding the first centre is at 52.
		float step = mRadius * 4 + mExtraOffset;
		float total = step * (count - 1);
		float left = (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + getPaddingLeft();
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, mRadius, mPaintPage);
		}
		// Example: page 1, offset 0.5 and step 24 give fillX 36, halfway between the second and
		// third dot.
		float fillX = (mSnap ? mSnapPage : mCurrentPage) * step;
		if (!mSnap) {
			fillX += mPageOffset * step;
		}
		canvas.drawCircle(left + fillX, cy, mRadius, mPaintFill);
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			// The old pager's listener is cleared so it stops driving this view;
			// setOnPageChangeListener replaces any listener already set on a pager.
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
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
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Without snap, a selection during a drag is left to onPageScrolled, which already moves
		// the dot. The page is taken here only while the pager is idle.
		if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			mSnapPage = position;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Width is count diameters plus count-1 gaps, each one diameter plus extra, plus 1 px for
		// truncation. Example: radius 6, five pages, no extra or padding: 60 + 48 + 1 = 109.
		int wantWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
				+ Math.max(0, count - 1) * (2 * mRadius + mExtraOffset) + 1);
		int wantHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		// resolveSize keeps an EXACTLY size and caps the wanted size at an AT_MOST limit.
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}
}
