/*
 * Adds pull-to-refresh and pull-to-load-more to an ExpandableListView. onTouchEvent turns vertical
 * finger movement into a taller header at the top or a larger footer bottom margin at the bottom.
 * On release it either fires IXListViewListener.onRefresh or onLoadMore, or animates the header or
 * footer back. One shared Scroller runs every animation, and mScrollBack decides whether
 * computeScroll applies its position to the header height or to the footer margin. The view
 * registers itself as its own scroll listener, fans those events out to a set of external
 * listeners, and records the item total that the touch code uses to detect the bottom. Callers end
 * a refresh with stopRefresh and a load with stopLoadMore; the first setAdapter call attaches the
 * footer.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.ShowOrHideTitleListener;

import java.util.HashSet;
import java.util.Set;

public class ExpandableXListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Filled by setOnScrollListener and null until the first listener is added; as a HashSet it
     * keeps a repeated listener once and delivers in no fixed order.
     */
    Set<AbsListView.OnScrollListener> scrollListeners;
    /**
     * Values of mScrollBack that tell computeScroll which view the Scroller's current Y drives.
     */
    private final static int SCROLLBACK_HEADER = 0;

    private View indicatorView;

    private Context mContext;

    private final static int SCROLLBACK_FOOTER = 1;

    private final static int SCROLL_DURATION = 400;

    /**
     * when pull up >= 50px at bottom, trigger load more.
     */
    private final static int PULL_LOAD_MORE_DELTA = 50;

    /**
     * divisor applied to the finger movement while pulling.
     */
    private final static float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no previous position; onTouchEvent seeds it from the first event it sees, so a MOVE
     * arriving without a DOWN yields a zero delta.
     */
    private float mLastY = -1; // save event y

    protected Scroller mScroller; // used for scroll back

    private OnScrollEndListener mOnScrollEndListener;

    /**
     * the interface to trigger refresh and load more.
     */
    private IXListViewListener mListViewListener;

    /**
     * -- header view related--
     */
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private RelativeLayout mHeaderViewContent;

    // header view's height
    private int mHeaderViewHeight;

    private boolean mEnablePullRefresh = true;

    private boolean mPullRefreshing = false; // is refresing.

    private ShowOrHideTitleListener mTitleListener;

    /**
     * -- footer view --
     */
    private XListViewFooter mFooterView;
    /**
     * Set by the first setAdapter call; later calls skip adding the footer again.
     */
    private boolean mIsFooterReady = false;

    // total list items, used to detect is at the bottom of listview.
    private int mTotalItemCount;

    // for mScroller, scroll back from header or footer.
    private int mScrollBack;

    // for detect the first visible item
    private int mFirstVisibleItem;

    /**
     * mPullLoading is true from startLoadMore until stopLoadMore or a re-enable of loading;
     * mEnablePullLoad starts false, so the footer starts no load until setPullLoadEnable(true).
     */
    private boolean mPullLoading;
    private boolean mEnablePullLoad;

    public ExpandableXListView(Context context) {
        super(context);
        mContext = context;
        initWithContext(context);
    }

    public ExpandableXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWithContext(context);
        // Build.VERSION.SDK is the API level as a string; only this two-argument constructor turns
        // over-scroll off, on level 9 and above.
        int Android_Sdk = Integer.parseInt(Build.VERSION.SDK);
        if (Android_Sdk >= 9) {
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public ExpandableXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The decelerating Scroller drives every header and footer animation through
        // computeScroll.
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
        // init header view
        mHeaderView = new XListViewHeader(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
        addHeaderView(mHeaderView);

        // init footer view
        mFooterView = new XListViewFooter(context);

        // init header height
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mHeaderViewHeight = mHeaderViewContent.getHeight();
                // Removing the listener after one call keeps later layouts from overwriting the
                // stored height.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void setFooterHintText(String hintText){
        if(mFooterView != null){
            mFooterView.setHintText(hintText);
        }
    }

    public void setIndicatorView(View v) {
        indicatorView = v;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if (mIsFooterReady == false) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    /**
     * 开启或关闭下拉刷新功能.
     *
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE hides the content but keeps its layout size; the header can still be stretched
        // by a pull, but updateHeaderHeight and the release code no longer change its state or
        // start a refresh.
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(View.INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开启或关闭加载更多功能
     *
     * @param enable
     */
    @SuppressWarnings("deprecation")
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Disabling leaves mPullLoading as it is and drops the click listener; the footer still
        // stretches when pulled, but its state no longer changes and release starts no load.
        if (!mEnablePullLoad) {
            mFooterView.setHintText("没有更多了...");
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling also clears mPullLoading and returns the footer to state 0, so a fresh pull
            // or click can start a load.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setHintText(mContext.getResources().getString(R.string.xlistview_footer_hint_normal));
            mFooterView.setState(0);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Only acts while a refresh is running. The indicator returns after 400 ms, the same as
        // SCROLL_DURATION, once the scroll-back has finished, checking again until it has.
        if (mPullRefreshing == true) {
            mPullRefreshing = false;
            // Called after the flag is cleared, so resetHeaderHeight animates the header to 0
            // instead of holding it at full height.
            resetHeaderHeight();
            if (indicatorView != null && indicatorView.getVisibility() != View.VISIBLE) {
                indicatorView.postDelayed(new Runnable() {
                    public void run() {
                        if (mScroller.isFinished()) {
                            indicatorView.setVisibility(View.VISIBLE);
                        } else {
                            indicatorView.postDelayed(this, SCROLL_DURATION);
                        }
                    }
                }, 400);
            }
        }
    }

    public void stopLoadMore() {
        if (mPullLoading == true) {
            // Only the footer state is reset; the bottom margin is left to resetFooterHeight.
            mPullLoading = false;
            mFooterView.setState(0);
        }
    }

    public void setRefreshTime(String time) {
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scroll back.
     */
    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        public void onXScrolling(View view);
    }

    /**
     * Called during header pulls and on each Scroller step, so OnXScrollListener registrants can
     * follow header and footer movement; plain OnScrollListeners are skipped.
     */
    protected void invokeOnScrolling() {
        if (scrollListeners != null && scrollListeners.size() > 0) {
            for (AbsListView.OnScrollListener item : scrollListeners) {
                if (item instanceof OnXScrollListener) {
                    OnXScrollListener l = (OnXScrollListener) item;
                    l.onXScrolling(this);
                }
            }
        }
    }

    /**
     * @param mTitleListener
     */
    public void setmTitleListener(ShowOrHideTitleListener mTitleListener) {
        this.mTitleListener = mTitleListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * delta is the damped finger movement in pixels, and a positive value grows the header.
     * Crossing mHeaderViewHeight switches the state between 0 and 1: with a 120 px header, 130 px
     * visible gives state 1, and a release then starts a refresh.
     */
    private void updateHeaderHeight(float delta) {
        // The indicator is hidden while the header is pulled; stopRefresh shows it again once the
        // scroll-back ends.
        if (indicatorView != null && indicatorView.getVisibility() != View.GONE) {
            indicatorView.setVisibility(View.GONE);
        }
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // 未处于刷新状态，更新箭头
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                mHeaderView.setState(1);
            } else {
                mHeaderView.setState(0);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * reset header view's height.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) { // not visible.
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller runs Y from the current height to finalHeight, and computeScroll applies
        // each value; e.g. at height 200 while refreshing with a 120 px header, startScroll(0,
        // 200, 0, -80) ends at 120.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    /**
     * delta is positive when the finger moves up, and the bottom margin is the footer's stretch;
     * e.g. margin 40 plus delta 15 gives 55, above PULL_LOAD_MORE_DELTA, so the footer shows state
     * 1.
     */
    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load more.
                mFooterView.setState(1);
            } else {
                mFooterView.setState(0);
            }
        }
        mFooterView.setBottomMargin(height);
    }

    /**
     * Only a positive margin is animated, from bottomMargin down to 0.
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Shared by the footer click and the release path; sets state 2 before calling onLoadMore and
     * stays loading until stopLoadMore.
     */
    private void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(2);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen Y in whole pixels; mLastY holds the previous value so each MOVE yields the
        // change since the last event.
        final int rawY = (int) ev.getRawY();
        if (mLastY == -1) {
            mLastY = rawY;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down; it is divided by OFFSET_RADIO, so
                // a 36 px drag changes the header by 20 px.
                final float deltaY = rawY - mLastY;
                mLastY = rawY;
                // At the top this branch takes priority even when the last item is also visible;
                // it runs while the header is open or the finger moves down, so pushing up first
                // shrinks an open header.
                if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1 && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                } else {
                    if (mTitleListener != null) {
                        if (deltaY > 0) {
                            mTitleListener.showTitle();
                        } else if (deltaY < 0) {
                            mTitleListener.hideTitle();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastY = -1; // reset
                // At the top, a release starts a refresh only if the header was pulled past its
                // full height; the header is then animated to its resting height in every case.
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (!mPullRefreshing && mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(2);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // invoke load more.
                    if (!mPullLoading && mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    // The footer margin is animated back whether or not a load started.
                    resetFooterHeight();
                }
                break;
            default:
                break;
        }
        // Every event still reaches the base class, so normal list scrolling and clicks keep
        // working alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; each step writes the current Y to
        // the header height or the footer margin, then postInvalidate triggers the next
        // computeScroll.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    /**
     * Adds to the set instead of replacing, so several listeners receive events; null is ignored,
     * and the base class's own listener stays this view.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        if (l != null) {
            if (scrollListeners == null) {
                scrollListeners = new HashSet<AbsListView.OnScrollListener>();
            }
            scrollListeners.add(l);
        }
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener l) {
        if (scrollListeners != null) {
            scrollListeners.remove(l);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // External listeners get the state change later, through the message queue, while the
        // scroll-end listener is called at once when the state becomes idle.
        post(new Runnable() {
            @Override
            public void run() {
                if (scrollListeners != null && scrollListeners.size() > 0) {
                    for (AbsListView.OnScrollListener item : scrollListeners) {
                        item.onScrollStateChanged(view, scrollState);
                    }
                }
            }
        });
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (mOnScrollEndListener != null) {
                mOnScrollEndListener.onScrollEnd();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // send to user's listener
        mTotalItemCount = totalItemCount;
        mFirstVisibleItem = firstVisibleItem;
        if (scrollListeners != null && scrollListeners.size() > 0) {
            for (AbsListView.OnScrollListener item : scrollListeners) {
                item.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setOnScrollEndListener(OnScrollEndListener l) {
        mOnScrollEndListener = l;
    }

    public static interface OnScrollEndListener {
        public void onScrollEnd();
    }

    public int getFirstVisibleItem() {
        return mFirstVisibleItem;

    }

    /**
     * Created in initWithContext and added as the list's first header; the pull gestures change
     * its visible height.
     */
    private XListViewHeader mHeaderView;

    /**
     * Opens the header from code: sets the refreshing state, jumps with duration 0 from 0 to the
     * full header height plus 10 px, and, when a listener is set, queues a message that calls
     * onRefresh 200 ms later.
     */
    public void autoRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(2);
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, 0, 0, mHeaderViewHeight + 10, 0);
        invalidate();
        if (mListViewListener != null) {
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    // delivers the delayed refresh callback started by autoRefresh
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its what value, ends in onRefresh.
            super.handleMessage(msg);
            mListViewListener.onRefresh();
        }

    };

    /**
     * Like autoRefresh, but acts only at the top of the list and only when refresh is enabled and
     * not already running; choice decides whether onRefresh is called 200 ms later.
     */
    public void autoRefreshBy(boolean choice) {
        mLastY = -1; // reset
        if (getFirstVisiblePosition() == 0) {
            // invoke refresh
            if (mEnablePullRefresh && !mPullRefreshing) {
                mPullRefreshing = true;
                mScrollBack = SCROLLBACK_HEADER;
                // mHeaderViewHeight stays 0 until the first layout, so the content is measured
                // here, at most the display width wide and with an effectively unbounded height,
                // to find the target height.
                if (mHeaderViewHeight == 0) {
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    mHeaderViewContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
                    mScroller.startScroll(0, 0, 0, mHeaderViewContent.getMeasuredHeight(), SCROLL_DURATION);
                    invalidate();
                } else {
                    mScroller.startScroll(0, 0, 0, mHeaderViewHeight, SCROLL_DURATION);
                    invalidate();
                }
                mHeaderView.setState(2);
                if (mListViewListener != null && choice) {
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }
            // Runs before any computeScroll step; if the header is hidden or not past full height,
            // it returns early and the animation just started continues, and if the header is
            // taller it replaces that animation with one back to full height.
            resetHeaderHeight();
        }
    }

    /**
     * implements this interface to get refresh/load more event.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
