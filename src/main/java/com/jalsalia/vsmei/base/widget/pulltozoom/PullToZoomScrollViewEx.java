/*
 * Lets the first child of the scroll content act as a stretchable header. A downward drag while
 * the page is scrolled to the top raises the header's layout height, and release animates it back
 * to the resting height kept in mHeaderHeight. onInterceptTouchEvent claims such drags from
 * children, onTouchEvent turns the drag distance into height, and springBack runs the return.
 * onScrollChanged shifts the header for parallax, fades the title bar and mask backgrounds, and
 * forwards the scroll to the listener.
 */
package com.jalsalia.vsmei.base.widget.pulltozoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView with a header that grows while the page is pulled down at the top and springs
 * back on release. The ScrollView's child is a ViewGroup whose first child is the header. With
 * parallax the header scrolls away at half speed. The title bar's and the mask's backgrounds
 * fade in while the header scrolls away.
 */
public class PullToZoomScrollViewEx extends ScrollView {

	public interface OnScrollViewChangedListener {
		void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
	}

	private static final float FRICTION = 2.0f;
	private static final long SPRING_BACK_MS = 200;

	private boolean isParallax = true;
	private boolean isZoomEnabled = true;
	private boolean isSupportPullHead = true;
	private boolean isHideHeader = false;
	private boolean isZooming = false;

	/**
	 * Resting header height. It is taken from layout unless setHeaderViewSize set it; while it is
	 * 0, onTouchEvent does no zooming.
	 */
	private int mHeaderHeight;
	/**
	 * Y of the last ACTION_DOWN; the pull distance is measured from it.
	 */
	private float mInitialMotionY;
	private View mTitleBar;
	private View mMaskView;
	private OnScrollViewChangedListener mOnScrollViewChangedListener;

	public PullToZoomScrollViewEx(Context context) {
		super(context);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View getHeader() {
		if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
			return null;
		}
		ViewGroup content = (ViewGroup) getChildAt(0);
		return content.getChildCount() > 0 ? content.getChildAt(0) : null;
	}

	public void setParallax(boolean isParallax) {
		this.isParallax = isParallax;
	}

	public void setZoomEnabled(boolean isZoomEnabled) {
		this.isZoomEnabled = isZoomEnabled;
	}

	/** Whether pulling down at the top makes the header grow. */
	public void setSupportPullHead(boolean supportPullHead) {
		isSupportPullHead = supportPullHead;
	}

	public void setHideHeader(boolean isHideHeader) {
		this.isHideHeader = isHideHeader;
		View header = getHeader();
		if (header != null) {
			header.setVisibility(isHideHeader ? View.GONE : View.VISIBLE);
		}
	}

	/** The header's resting size. */
	public void setHeaderViewSize(int width, int height) {
		View header = getHeader();
		if (header == null) {
			return;
		}
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		lp.width = width;
		lp.height = height;
		header.setLayoutParams(lp);
		mHeaderHeight = height;
	}

	public void setmTitleBar(View titleBar) {
		mTitleBar = titleBar;
	}

	public void setMaskView(View maskView) {
		mMaskView = maskView;
	}

	public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
		mOnScrollViewChangedListener = listener;
	}

	/**
	 * setHeaderHeight and springBack rely on this check that the header exists.
	 */
	private boolean canZoom() {
		return isZoomEnabled && isSupportPullHead && !isHideHeader && getHeader() != null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View header = getHeader();
		// Cached only while still 0, so later layouts with a stretched header don't overwrite the
		// resting height.
		if (mHeaderHeight == 0 && header != null) {
			mHeaderHeight = header.getHeight();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mInitialMotionY = ev.getY();
			isZooming = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && canZoom() && getScrollY() == 0
				&& ev.getY() - mInitialMotionY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			// A pull down at the top belongs to the header, also over clickable children.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float pull = ev.getY() - mInitialMotionY;
				// Height grows by half the pull (FRICTION 2); e.g. a 300 px resting header and a
				// 100 px pull give 350 px.
				if (canZoom() && getScrollY() == 0 && pull > 0 && mHeaderHeight > 0) {
					isZooming = true;
					setHeaderHeight(mHeaderHeight + (int) (pull / FRICTION));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a release that ends a zoom is consumed here; other releases reach
				// ScrollView's own handling.
				if (isZooming) {
					isZooming = false;
					springBack();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		View header = getHeader();
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
	}

	/** Shrinks the header back to its resting height. */
	private void springBack() {
		final View header = getHeader();
		final int from = header.getHeight();
		final long start = SystemClock.uptimeMillis();
		post(new Runnable() {
			@Override
			public void run() {
				// Linear progress from 0 to 1 over SPRING_BACK_MS. E.g. going from 400 px back to
				// 300 px, after 100 ms f is 0.5 and the height is 350 px. The runnable re-posts
				// itself until f reaches 1.
				float f = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) SPRING_BACK_MS);
				setHeaderHeight((int) (from - (from - mHeaderHeight) * f));
				if (f < 1f) {
					post(this);
				}
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View header = getHeader();
		if (header != null && !isHideHeader && mHeaderHeight > 0) {
			if (isParallax) {
				// The header moves down by half the scroll, so it leaves the screen at half speed.
				header.setTranslationY(Math.max(0, t) / 2f);
			}
			int titleHeight = mTitleBar == null ? 0 : mTitleBar.getHeight();
			// The fade range is the header height minus the title bar; max(1, …) avoids dividing
			// by zero. E.g. a 300 px header and a 100 px title give range 200: scroll 100 gives
			// alpha 127, and scroll 200 or more gives 255.
			int range = Math.max(1, mHeaderHeight - titleHeight);
			int alpha = Math.min(255, Math.max(0, t) * 255 / range);
			setBackgroundAlpha(mTitleBar, alpha);
			setBackgroundAlpha(mMaskView, alpha);
		}
		if (mOnScrollViewChangedListener != null) {
			mOnScrollViewChangedListener.onInternalScrollChanged(l, t, oldl, oldt);
		}
	}

	private static void setBackgroundAlpha(View view, int alpha) {
		if (view != null) {
			Drawable background = view.getBackground();
			if (background != null) {
				background.setAlpha(alpha);
			}
		}
	}
}
