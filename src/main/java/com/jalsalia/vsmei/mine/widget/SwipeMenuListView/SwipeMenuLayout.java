/*
 * Hosts one list row and its menu side by side: onMeasure gives the menu the row's height and the
 * summed item width, and onLayout places it just past the right edge, so scrolling this layout
 * left slides the content out and the menu in. SwipeMenuListView feeds touch events to onSwipe. A
 * drag follows the finger directly, while opening and closing animate through the Scroller, whose
 * steps computeScroll applies on each redraw. The horizontal scroll offset is the only state: 0 is
 * closed and the menu width is fully open.
 */
package com.jalsalia.vsmei.mine.widget.SwipeMenuListView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One row of a SwipeMenuListView: the row's own view with its menu laid out to its right. A swipe
 * to the left scrolls this layout by up to the menu's width and so uncovers the menu.
 */
public class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private SwipeMenuView mMenuView;
    private Scroller mScroller;
    /**
     * Finger x at ACTION_DOWN. Together with mDownScroll it turns each move into an absolute
     * scroll target, so the drag stays anchored to where the touch began.
     */
    private float mDownX;
    /**
     * The scroll when the current touch began.
     */
    private int mDownScroll;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = menuView;
        // Gives the menu view a way back to this layout, so it can check isOpen before it reports
        // a tap.
        mMenuView.setLayout(this);
        mScroller = new Scroller(getContext());
        // A row with no layout params fills the width and wraps its height; onMeasure then takes
        // the whole row's height from this view.
        if (mContentView.getLayoutParams() == null) {
            mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(mContentView);
        // These params are effectively overridden, because onMeasure measures the menu with exact
        // sizes.
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return mContentView;
    }

    public SwipeMenuView getMenuView() {
        return mMenuView;
    }

    public void setPosition(int position) {
        mMenuView.setPosition(position);
    }

    /**
     * Counts as open only when the menu has some width and the scroll has reached it. With an
     * empty menu (width 0), the row never counts as open, even at scroll 0.
     */
    public boolean isOpen() {
        return mMenuView.getMenuWidth() > 0 && getScrollX() >= mMenuView.getMenuWidth();
    }

    /**
     * Follows one touch of a horizontal swipe. On release the menu opens when more than half of it
     * is uncovered and closes otherwise.
     */
    public void onSwipe(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScroll = getScrollX();
                // Stops a running open or close animation, so the drag starts from wherever that
                // animation froze.
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at x=300 with scroll 0, then a move to x=220, gives 0+300-220=80,
                // so the row scrolls 80 px to the left.
                swipe((int) (mDownScroll + mDownX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a menu width of 200, a release at scroll 120 (over 100) opens the
                // menu; a release at exactly 100 closes it, because the test is strict.
                if (getScrollX() > mMenuView.getMenuWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
        }
    }

    private void swipe(int dis) {
        int max = mMenuView.getMenuWidth();
        // Clamped to the range 0 to menu width, so dragging right past closed or left past fully
        // open moves nothing further.
        scrollTo(Math.max(0, Math.min(dis, max)), 0);
    }

    public void smoothOpenMenu() {
        // Animates from the current scroll to the menu width over 250 ms. The invalidate triggers
        // the redraw that first calls computeScroll.
        mScroller.startScroll(getScrollX(), 0, mMenuView.getMenuWidth() - getScrollX(), 0, 250);
        invalidate();
    }

    public void smoothCloseMenu() {
        // Animates back to scroll 0 over 250 ms, starting from wherever the row is now.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
        invalidate();
    }

    /**
     * A recycled row starts closed.
     */
    public void closeMenu() {
        // The animation is ended first; otherwise computeScroll would keep moving a recycled row
        // after it was reset.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // Returns true while the Scroller is still running. Each step posts another redraw, until
        // the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured first, because its height sets the height of both the row and
        // the menu.
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        // The row is as wide as the width spec's size; the menu adds no width, since it sits
        // outside the visible area.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuView.getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth();
        mContentView.layout(0, 0, w, mContentView.getMeasuredHeight());
        // The menu starts at x=w, just past the right edge, so scrolling by exactly its width
        // shows all of it.
        mMenuView.layout(w, 0, w + mMenuView.getMeasuredWidth(), mMenuView.getMeasuredHeight());
    }
}
