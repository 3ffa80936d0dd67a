package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.ShowOrHideTitleListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * List with a pull-down refresh header and a pull-up load-more footer, the ListView form of
 * ExpandableXListView. It is its own scroll listener and passes scroll events on to every listener
 * added with setOnScrollListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	/** A pull-up of more than 50 px at the bottom loads more. */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/** Divisor applied to the finger movement while pulling. */
	private final static float OFFSET_RADIO = 1.8f;

	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;

	private Set<AbsListView.OnScrollListener> scrollListeners;
	private IXListViewListener mListViewListener;
	private ShowOrHideTitleListener mTitleListener;

	private XListViewHeader mHeaderView;
	private RelativeLayout mHeaderViewContent;
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private XListViewFooter mFooterView;
	private boolean mIsFooterReady = false;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/** The footer's resting text while loading more is on. */
	private String mFooterHint;
	/** When set, reaching the footer while scrolling loads more without a pull. */
	private boolean mSupportFootAnimation;

	private int mTotalItemCount;
	private int mFirstVisibleItem;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		setOverScrollMode(View.OVER_SCROLL_NEVER);

		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		addHeaderView(mHeaderView);

		mFooterView = new XListViewFooter(context);
		mFooterHint = context.getString(R.string.xlistview_footer_hint_normal);

		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				mHeaderViewHeight = mHeaderViewContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter, so it stays the last row.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** Turns loading more on or off; when off the footer says that there is no more. */
	public void setPullLoadEnable(boolean enable) {
		setPullLoadEnable(enable, "没有更多了...");
	}

	/** As above, with the footer text shown while loading more is off. */
	public void setPullLoadEnable(boolean enable, String noMoreHint) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterView.setHintText(noMoreHint);
			mFooterView.setState(0);
			mFooterView.setOnClickListener(null);
		} else {
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setHintText(mFooterHint);
			mFooterView.setState(0);
			// Both a pull-up and a tap on the footer load more.
			mFooterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setFooterHintText(String hintText) {
		mFooterHint = hintText;
		if (mEnablePullLoad) {
			mFooterView.setHintText(hintText);
		}
	}

	public void setSupportFootAnimationEnable(boolean enable) {
		mSupportFootAnimation = enable;
	}

	public void setmTitleListener(ShowOrHideTitleListener titleListener) {
		mTitleListener = titleListener;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public int getFirstVisibleItem() {
		return mFirstVisibleItem;
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(0);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(0);
		}
	}

	/** Opens the header as if pulled and calls onRefresh 200 ms later. */
	public void autoRefresh() {
		mPullRefreshing = true;
		mHeaderView.setState(2);
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, 0, 0, mHeaderViewHeight, 0);
		invalidate();
		if (mListViewListener != null) {
			handler.sendEmptyMessageDelayed(1, 200);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mListViewListener != null) {
				mListViewListener.onRefresh();
			}
		}
	};

	private void startLoadMore() {
		if (mPullLoading || !mEnablePullLoad) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(2);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight ? 1 : 0);
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header shown no more than fully stays as it is.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float rawY = ev.getRawY();
		if (mLastY == -1) {
			mLastY = rawY;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = rawY;
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = rawY - mLastY;
				mLastY = rawY;
				if (getFirstVisiblePosition() == 0 && mEnablePullRefresh
						&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (getLastVisiblePosition() == mTotalItemCount - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				} else if (mTitleListener != null) {
					// Away from both ends a downward finger shows the title and an upward one hides it.
					if (deltaY > 0) {
						mTitleListener.showTitle();
					} else if (deltaY < 0) {
						mTitleListener.hideTitle();
					}
				}
				break;
			default:
				mLastY = -1;
				if (getFirstVisiblePosition() == 0) {
					if (!mPullRefreshing && mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
						mPullRefreshing = true;
						mHeaderView.setState(2);
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					}
					resetHeaderHeight();
				}
				if (getLastVisiblePosition() == mTotalItemCount - 1) {
					if (mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Adds to the listeners instead of replacing one; null is ignored.
		if (l != null) {
			if (scrollListeners == null) {
				scrollListeners = new LinkedHashSet<AbsListView.OnScrollListener>();
			}
			scrollListeners.add(l);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListeners != null) {
			for (AbsListView.OnScrollListener item : scrollListeners) {
				item.onScrollStateChanged(view, scrollState);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
		mFirstVisibleItem = firstVisibleItem;
		// The footer has come into view on its own: load the next page.
		if (mSupportFootAnimation && mEnablePullLoad && !mPullLoading && mListViewListener != null
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (scrollListeners != null) {
			for (AbsListView.OnScrollListener item : scrollListeners) {
				item.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	/**
	 * Implemented by the screens to get refresh and load-more events.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public interface OnScrollEndListener {
		public void onScrollEnd();
	}
}
