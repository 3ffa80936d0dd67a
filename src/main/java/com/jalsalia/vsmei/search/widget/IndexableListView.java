/*
 * Draws a letter index bar over an expandable list and keeps it in step with scrolling, touches,
 * size and adapter changes. Calling setFastScrollEnabled creates the IndexScroller and installs an
 * internal scroll listener. That listener reads the top visible item's section and passes it to
 * the scroller before any caller-supplied listener. Touches reach the scroller first, and adapter
 * change notifications are forwarded to it while the view is attached.
 */
package com.jalsalia.vsmei.search.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;

import com.jalsalia.vsmei.base.widget.ExpandableXListView;
import com.jalsalia.vsmei.search.model.SearchBrandData;

public class IndexableListView extends ExpandableXListView {

    /**
     * Mirrors the last value passed to setFastScrollEnabled for isFastScrollEnabled.
     */
    private boolean mIsFastScrollEnabled = false;
    /**
     * Null until setFastScrollEnabled runs, which is why every other use checks it first.
     */
    private IndexScroller mScroller = null;
    private GestureDetector mGestureDetector = null;
    /**
     * The adapter the data observer is registered on: what getAdapter() returns after setAdapter,
     * not the expandable adapter passed in.
     */
    private Adapter mAdapter;
    /**
     * The caller's scroll listener, held here so events can be relayed to it from mScrollListener.
     */
    private OnScrollListener outScrollListener = null;
    private OnScrollListener mScrollListener = new OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (outScrollListener != null) {
                outScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            ListAdapter adapter = getAdapter();
            // An empty adapter gives no item to take a section from, so the index position is left
            // as it is.
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            Object oo = null;
            // With headers, getAdapter() is the header wrapper, which already counts the headers in
            // its positions, so the item is read at firstVisibleItem; while a header is the top
            // row, the first data item is read. A list holding only headers has no data item to read.
            if (getHeaderViewsCount() > 0) {
                if (getAdapter().getCount() <= getHeaderViewsCount()) {
                    return;
                }
                oo = getAdapter().getItem(
                        Math.max(firstVisibleItem, getHeaderViewsCount()));
            } else {    
                oo = getAdapter().getItem(firstVisibleItem);
            }
            // A null item leaves the caller's listener uninformed for this event as well as the
            // index bar.
            if(oo==null)
            {
                return;
            }
            if (outScrollListener != null) {
                outScrollListener.onScroll(view, firstVisibleItem,
                        visibleItemCount, totalItemCount);
            }
            // Only String items and SearchBrandData items carry a section (the string itself or
            // groupName); any other item type leaves the bar position unchanged.
            String curSection = null;
            if(oo instanceof String)
            {
                curSection = (String) oo;
            }else if(oo instanceof SearchBrandData)
            {
                SearchBrandData brandData = (SearchBrandData) oo;
                curSection = brandData.groupName;
            }else
            {
                return;
            }
            // mScroller is non-null here because this listener is installed only by
            // setFastScrollEnabled, right after the scroller is created.
            mScroller.setCurPos(curSection);
        }
    };
    
    
	/**
	 * Relays adapter change and invalidate events to the index bar so it can rebuild its sections.
	 */
	protected DataSetObserver mMyAdapterDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if(mScroller!=null)
			{
				mScroller.notifyDataSetChanged();
			}
		}

		@Override
		public void onInvalidated() {
			if(mScroller!=null)
			{
				mScroller.notifyDataSetInvalidated();
			}
		}
	};

   
    

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Only stores the listener; it receives events once setFastScrollEnabled has installed
     * mScrollListener on the base list.
     */
    public void setOnScrollListener(OnScrollListener l) {
        outScrollListener = l;
    }

    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        super.setFastScrollEnabled(enabled);
        if (mScroller == null)
            mScroller = new IndexScroller(getContext(), this);
        // Replaces any listener on the base list with the internal one, so the caller's listener
        // is reached only through the relay.
        super.setOnScrollListener(mScrollListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Overlay index bar
        if (mScroller != null){
            // Widens the right padding to the bar's width so list rows are not drawn under it;
            // e.g. padding 8 and bar width 40 gives padding 40, and a padding already at 40 or
            // more is kept.
            if(getPaddingRight() < mScroller.getWidth()) {
            	setPadding(getPaddingLeft(), getPaddingTop(), mScroller.getWidth(), getPaddingBottom());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn after the list so it sits on top of the rows.
        super.draw(canvas);

        // Overlay index bar
        if (mScroller != null)
            mScroller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Intercept ListView's touch event
        if (mScroller != null && mScroller.onTouchEvent(ev))
            return true;

        // The detector is created on the first touch and reused; a fling shows the bar, while
        // normal scrolling is still left to the base class.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2,
                                float velocityX, float velocityY) {
                            // If fling happens, index bar shows
                            if (mScroller != null)
                                mScroller.show();
                            
                            return super
                                    .onFling(e1, e2, velocityX, velocityY);
                        }

                    });
        }
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is offered to the bar here, so a press on the bar is taken from child
        // rows before they can claim it.
        final int action = ev.getActionMasked();
        // Intercept ListView's touch event
        if(action == MotionEvent.ACTION_DOWN && mScroller != null&&mScroller.onTouchEvent(ev))
        {
        	return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    public void setAdapter(ExpandableListAdapter adapter) {
    	// The observer is registered only while the view is attached, so it is removed from the
    	// old adapter only in that case.
    	if (mAdapter != null && getWindowToken() != null) {
    		mAdapter.unregisterDataSetObserver(mMyAdapterDataSetObserver);
    	}
        super.setAdapter(adapter);
        mAdapter = getAdapter();
        if (mAdapter != null && getWindowToken() != null)
            mAdapter.registerDataSetObserver(mMyAdapterDataSetObserver);

        if (mScroller != null)
            mScroller.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so an adapter set before attach is observed from here
        // on.
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mMyAdapterDataSetObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mMyAdapterDataSetObserver);
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Lets the bar recompute its layout for the new list size.
        if(mScroller != null)
            mScroller.onSizeChanged(w, h, oldw, oldh);
    }

}
