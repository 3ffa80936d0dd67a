/*
 * Stacks two full-size frames: mBehind holds the menus and mAbove holds the content, drawn on top.
 * Opening translates mAbove sideways by the menu width (view width minus behindOffset), positive
 * in LEFT mode and negative in RIGHT. onMeasure and onLayout fit mBehind to that width on the
 * matching side. Menu state is read from the translation itself, so isMenuShowing, the shadow and
 * the touch rules all follow the current offset, mid-drag included. onInterceptTouchEvent decides
 * whether a gesture becomes a drag, and onTouchEvent moves the content and on release snaps it
 * open or shut with slideTo.
 */
package com.jalsalia.vsmei.base.widget.slidemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen whose content slides aside to uncover a menu behind it. In LEFT mode the menu lies at
 * the left; in RIGHT mode at the right, where a secondary menu, once set, covers the first one.
 * The content keeps behindOffset px on screen while the menu is open. It is dragged open or
 * closed by a sideways swipe (anywhere in TOUCHMODE_FULLSCREEN, from the edge in
 * TOUCHMODE_MARGIN), except on ignored views; a tap on the uncovered content closes the menu.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private static final int ANIM_DURATION = 250;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private View mMenu;
	private View mSecondaryMenu;
	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mBehindOffset;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private final List<View> mIgnoredViews = new ArrayList<View>();

	private final int mTouchSlop;
	private final int mMarginWidth;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;
	private boolean mIgnoreTouch;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		// Kept invisible while closed, so the menu neither draws nor receives touches under the
		// content.
		mBehind.setVisibility(View.INVISIBLE);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Edge band for TOUCHMODE_MARGIN: 48 dp in pixels, e.g. 144 px at density 3.
		mMarginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	/** The screen's own content, which slides. */
	public void setContent(View content) {
		mAbove.removeAllViews();
		mAbove.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		if (mMenu != null) {
			mBehind.removeView(mMenu);
		}
		mMenu = menu;
		// Index 0 keeps the primary menu below a secondary menu added later.
		mBehind.addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(View menu) {
		if (mSecondaryMenu != null) {
			mBehind.removeView(mSecondaryMenu);
		}
		mSecondaryMenu = menu;
		mBehind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		mMode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	/** How many px of the content stay on screen while the menu is open. */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		requestLayout();
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth(getResources().getDimensionPixelSize(resId));
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** Swipes starting on this view are left to it. */
	public void addIgnoredView(View view) {
		if (!mIgnoredViews.contains(view)) {
			mIgnoredViews.add(view);
		}
	}

	public void showMenu() {
		slideTo(openTranslation());
	}

	public void showSecondaryMenu() {
		showMenu();
	}

	public void showContent() {
		slideTo(0);
	}

	public boolean isMenuShowing() {
		return mAbove.getTranslationX() != 0;
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	private int menuWidth() {
		// E.g. a 1080 px width and a 200 px offset give 880 px; an offset larger than the width
		// gives 0.
		return Math.max(0, getWidth() - mBehindOffset);
	}

	private float openTranslation() {
		return mMode == RIGHT ? -menuWidth() : menuWidth();
	}

	private void slideTo(float translation) {
		// Cancelling first lets a new target replace an animation that is still running.
		mAbove.animate().cancel();
		// mBehind is shown before opening. It is hidden only in afterMove, once the final
		// translation is back at 0.
		if (translation != 0) {
			mBehind.setVisibility(View.VISIBLE);
		}
		mAbove.animate().translationX(translation).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				afterMove();
			}
		}).start();
	}

	private void setTranslation(float translation) {
		float open = openTranslation();
		// Clamps between 0 and the open translation; e.g. in RIGHT mode with open -880, -1000
		// becomes -880 and 50 becomes 0.
		float clamped = open < 0 ? Math.max(open, Math.min(0, translation)) : Math.min(open, Math.max(0, translation));
		mAbove.setTranslationX(clamped);
		mBehind.setVisibility(View.VISIBLE);
		invalidate();
	}

	private void afterMove() {
		mBehind.setVisibility(isMenuShowing() ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int menuWidth = menuWidth();
		// super.onLayout placed mBehind full size; this moves it to the strip the content
		// uncovers.
		if (mMode == RIGHT) {
			mBehind.layout(width - menuWidth, 0, width, bottom - top);
		} else {
			mBehind.layout(0, 0, menuWidth, bottom - top);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-measures mBehind at the menu width after super measured it full size, so its children
		// lay out for the strip.
		int menuWidth = Math.max(0, getMeasuredWidth() - mBehindOffset);
		mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadowDrawable != null && mShadowWidth > 0 && isMenuShowing()) {
			// The shadow sits on the content's moving edge next to the menu: right of the content
			// in RIGHT mode, left of it in LEFT mode. It is drawn after the children, so it lies
			// over the menu.
			int edge = (int) (mMode == RIGHT ? mAbove.getRight() + mAbove.getTranslationX() : mAbove.getLeft() + mAbove.getTranslationX());
			if (mMode == RIGHT) {
				mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			} else {
				mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			}
			mShadowDrawable.draw(canvas);
		}
	}

	private boolean isInIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View view : mIgnoredViews) {
			view.getGlobalVisibleRect(rect);
			if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}

	private boolean isOnContent(float x) {
		float left = mAbove.getLeft() + mAbove.getTranslationX();
		return x >= left && x <= left + mAbove.getWidth();
	}

	/**
	 * While open, only touches on the content may drag. While closed, fullscreen mode allows any
	 * start, margin mode allows only the 48 dp band on the menu's side, and any other touch mode
	 * allows none.
	 */
	private boolean canStartDrag(float x) {
		if (isMenuShowing()) {
			return isOnContent(x);
		}
		if (mTouchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		if (mTouchModeAbove == TOUCHMODE_MARGIN) {
			return mMode == RIGHT ? x >= getWidth() - mMarginWidth : x <= mMarginWidth;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				// A touch that can't start a drag is marked once here, and later moves of that
				// gesture ignore it.
				mIgnoreTouch = isInIgnoredView(ev) || !canStartDrag(mDownX);
				// While the menu is open, the uncovered content only takes the touch to close it.
				return isMenuShowing() && isOnContent(mDownX);
			case MotionEvent.ACTION_MOVE:
				if (mIgnoreTouch) {
					return false;
				}
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				// Only a mostly horizontal move beyond the slop is taken from the children. mLastX
				// is reset so the content follows from here, not from the down point.
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
					mDragging = true;
					mLastX = ev.getX();
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Returning true keeps later events of this gesture. Starts that can't drag are
				// declined unless they land on the uncovered content while the menu is open.
				return !mIgnoreTouch || (isMenuShowing() && isOnContent(ev.getX()));
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && !mIgnoreTouch && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
					mDragging = true;
				}
				if (mDragging) {
					// Moves by the change since the last event, clamped by setTranslation.
					setTranslation(mAbove.getTranslationX() + ev.getX() - mLastX);
				}
				mLastX = ev.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// Past half way the menu opens, else it closes.
					if (Math.abs(mAbove.getTranslationX()) > menuWidth() / 2f) {
						showMenu();
					} else {
						showContent();
					}
				} else if (isMenuShowing()) {
					showContent();
				}
				return true;
			default:
				return true;
		}
	}
}
