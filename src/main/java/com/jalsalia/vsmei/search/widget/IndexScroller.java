/*
 * Draws a vertical section index bar on the right edge of an ExpandableListView whose adapter
 * implements SectionIndexer. The host is expected to pass in onSizeChanged, draw and onTouchEvent;
 * onSizeChanged sets the bar rectangle that drawing and hit testing both read. A touch or drag
 * maps the finger's y to a section, asks the indexer for its group and selects it, while a
 * centered preview box shows the label. A Handler-driven state machine steps mAlphaRate to fade
 * that preview in and out. setCurPos lets outside code move the highlight, except within 500 ms of
 * a touch jump.
 */
package com.jalsalia.vsmei.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;

public class IndexScroller {
    /**
     * Fade states in order hidden, showing, shown, hiding; setState drops any value outside 0 to
     * 3, so a new state has to fit that range.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_HIDING = 3;
    private int mState = 0;

    /**
     * List size recorded by onSizeChanged; draw uses it to center the preview box.
     */
    private int mListViewWidth;
    private int mListViewHeight;
    /**
     * Section under the finger, or -1 for none; draw shows the preview only for an index inside
     * the array, and entering the hidden state resets it to -1.
     */
    private int mCurrentSection = -1;
    /**
     * True from a down event inside the bar until the next up or cancel; move events select
     * sections only while it is set.
     */
    private boolean mIsIndexing = false;
    private ExpandableListView mListView = null;
    /**
     * These stay null unless the adapter implements SectionIndexer; getSections() is cast to
     * String[], so the indexer must return that type at runtime.
     */
    private SectionIndexer mIndexer = null;
    private String[] mSections = null;
    /**
     * Bar bounds, empty until onSizeChanged sets them; hit testing, section mapping and drawing
     * all read this rectangle.
     */
    private RectF mIndexbarRect = new RectF();
    /**
     * Label and index of the highlighted section, which draw renders larger and bold; only
     * setCurPos changes them.
     */
    private String mCurSelectedSection = "";
    private int mCurSelectedPos = 0;


    /**
     * After a touch jump, setCurPos ignores calls for 500 ms counted from controlTime.
     */
    boolean controlLock = false;
    long controlTime = 0;

    /**
     * Field initialisers, including mHandler and mIndexbarRect, run before this body even though
     * some are declared below. The dp constants become pixels here: at density 3 the bar is 60 px
     * wide with 15 px of vertical padding. Sections are read only if the list already has its
     * adapter; otherwise setAdapter must be called later.
     */
    public IndexScroller(Context context, ExpandableListView lv) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mListView = lv;
        setAdapter(mListView.getExpandableListAdapter());
        mIndexbarWidth = INDEXBAR_WIDTH * mDensity;
        mIndexbarMargin = INDEXBAR_H_SPACE * mDensity;
        mPreviewPadding = 10 * mDensity;
        mIndexBarVpadding = INDEXBAR_V_PADDING * mDensity;
        indexbarPaint = new Paint();
        indexPaint = new Paint();
        indexCurPaint = new Paint();
        previewPaint = new Paint();
        previewTextPaint = new Paint();
    }

    private float mDensity;
    private float mScaledDensity;
    private float mAlphaRate;
    private float mIndexbarWidth;
    private float mIndexbarMargin;
    private float mPreviewPadding;
    private float mIndexBarVpadding;
    private Paint indexbarPaint;
    private Paint indexPaint, indexCurPaint;
    private Paint previewPaint;
    private Paint previewTextPaint;

    protected final int INDEX_TEXTSIZE = 16;
    protected final int INDEX_TEXTCOLOR = 0xee5c1b75;
    protected final int INDEX_HL_TEXTCOLOR = 0xee5c1b75;
    protected final int PREVIEW_TEXTSIZE = 40;
    protected final int PREVIEW_BG_ALPHA = 192;
    protected final int INDEXBAR_WIDTH = 20;
    protected final int INDEXBAR_V_PADDING = 5;
    protected final int INDEXBAR_BG_COLOR = 0xFFFFFFFF;
    protected final int INDEXBAR_BG_RADIUS = 0;
    protected final int INDEXBAR_H_SPACE = 0;

    /**
     * Bar width rounded to the nearest pixel: 20 dp at density 2.625 is 52.5, giving 53.
     */
    public int getWidth() {
        return (int) (mIndexbarWidth + 0.5f);
    }

    /**
     * Bar height rounded the same way; it is 0 before onSizeChanged.
     */
    public int getHeight() {
        return (int) (mIndexbarRect.height() + 0.5f);
    }

    /**
     * Paints the background, then the preview box when a section is under the finger, then every
     * label, with the highlighted one enlarged.
     */
    public void draw(Canvas canvas) {
        // Draw background
        if (isTouch) {
            indexbarPaint.setColor(INDEXBAR_BG_COLOR);
        } else {
            indexbarPaint.setColor(INDEXBAR_BG_COLOR);
        }

        indexbarPaint.setAntiAlias(true);
        canvas.drawRoundRect(mIndexbarRect, INDEXBAR_BG_RADIUS * mDensity, INDEXBAR_BG_RADIUS * mDensity, indexbarPaint);

        // With no sections, only the background is drawn.
        if (mSections != null && mSections.length > 0) {
            // Preview is shown when mCurrentSection is set
            if (mCurrentSection >= 0 && mCurrentSection < mSections.length) {
                previewPaint.setColor(0xff000000);
                // Preview alpha follows mAlphaRate, so the box fades with the state machine: at a
                // rate of 0.5 the box alpha is 96 and the text alpha 127.
                previewPaint.setAlpha((int) (PREVIEW_BG_ALPHA * mAlphaRate));
                previewPaint.setAntiAlias(true);
                previewPaint.setShadowLayer(3 * mDensity, 0, 0, Color.argb(64, 0, 0, 0));

                previewTextPaint.setColor(0xffffffff);
                previewTextPaint.setAlpha((int) (255 * mAlphaRate));
                previewTextPaint.setAntiAlias(true);
                previewTextPaint.setTextSize(PREVIEW_TEXTSIZE * mScaledDensity);

                float previewTextWidth = previewTextPaint.measureText(mSections[mCurrentSection]);
                // The preview is a square whose side is the text line height plus padding on both
                // sides: 30 px padding and a 140 px line give a 200 px side.
                float previewSize = 2 * mPreviewPadding + previewTextPaint.descent() - previewTextPaint.ascent();
                // The box is centered in the list: on a 1080 by 1920 list with a 200 px box, left
                // is 440 and top is 860.
                RectF previewRect = new RectF((mListViewWidth - previewSize) / 2,
                        (mListViewHeight - previewSize) / 2, (mListViewWidth - previewSize) / 2 + previewSize,
                        (mListViewHeight - previewSize) / 2 + previewSize);

                canvas.drawRoundRect(previewRect, 5 * mDensity, 5 * mDensity, previewPaint);
                // Text is centered by its measured width and set one padding below the box top,
                // with the ascent subtracted to reach the baseline, then shifted one pixel left
                // and down.
                canvas.drawText(mSections[mCurrentSection], previewRect.left
                        + (previewSize - previewTextWidth) / 2 - 1, previewRect.top + mPreviewPadding
                        - previewTextPaint.ascent() + 1, previewTextPaint);
            }

            // Draw section texts
            indexPaint.setColor(INDEX_TEXTCOLOR);
            indexPaint.setAntiAlias(true);
            indexPaint.setTextAlign(Paint.Align.CENTER);
            indexPaint.setTextSize(INDEX_TEXTSIZE * mScaledDensity);
            // style
            indexCurPaint.setColor(INDEX_HL_TEXTCOLOR);
            indexCurPaint.setAntiAlias(true);
            indexCurPaint.setTextAlign(Paint.Align.CENTER);
            // The highlighted label is 1.2 times larger and fake-bold: at scaledDensity 3 that is
            // 57.6 px against 48 px.
            indexCurPaint.setTextSize(INDEX_TEXTSIZE * mScaledDensity * 1.2f);
            indexCurPaint.setFlags(indexCurPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

            // Labels use the same slot height as getSectionByPoint, so touch positions line up
            // with the drawn rows.
            float sectionHeight = getIndexSectionItemHeight();
            for (int i = 0; i < mSections.length; i++) {
                if (i == mCurSelectedPos) {
                    // Each label is centered in its slot: bar top plus margin, padding and i
                    // slots, plus half the leftover height, minus the ascent; a 50 px slot with a
                    // 40 px line leaves 5 px above.
                    float paddingTop = (sectionHeight - (indexCurPaint.descent() - indexCurPaint.ascent())) / 2;
                    canvas.drawText(mSections[i], mIndexbarRect.left + mIndexbarRect.width() / 2, mIndexbarRect.top
                            + mIndexbarMargin + mIndexBarVpadding + i * sectionHeight + paddingTop - indexCurPaint.ascent(), indexCurPaint);
                } else {
                    float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
                    canvas.drawText(mSections[i], mIndexbarRect.left + mIndexbarRect.width() / 2, mIndexbarRect.top
                            + mIndexbarMargin + mIndexBarVpadding + i * sectionHeight + paddingTop - indexPaint.ascent(), indexPaint);
                }
            }
        }
    }

    private void configFitableIndexTextsize(float sectionTotalHeight, float sectionItemHeight, int sectionCount,
                                            int currentSectionIndex, Paint indexPaint, Paint indexCurPaint) {
        indexPaint.setColor(INDEX_TEXTCOLOR);
        indexPaint.setAntiAlias(true);
        indexPaint.setTextSize(INDEX_TEXTSIZE * mScaledDensity);
        // style
        indexCurPaint.setColor(INDEX_HL_TEXTCOLOR);
        indexCurPaint.setAntiAlias(true);
        indexCurPaint.setTextSize(INDEX_TEXTSIZE * mScaledDensity);
    }

    /**
     * Tests only the left edge and the vertical span; there is no right-edge check, so x beyond
     * the bar's right side still counts.
     */
    private boolean contains(float x, float y) {
        return (x >= mIndexbarRect.left && y >= mIndexbarRect.top && y <= mIndexbarRect.top + mIndexbarRect.height());
    }

    /**
     * Clamps y above the first slot to 0 and y at or past the last slot's bottom to the last
     * index, so results stay within 0 to length - 1; with no sections it returns 0. Example: bar
     * top 0, padding 15 and slot 50 turn y 140 into (140 - 15) / 50 = 2.5, truncated to 2.
     */
    private int getSectionByPoint(float y) {
        if (mSections == null || mSections.length == 0) {
            return 0;
        }
        if (y < mIndexbarRect.top + mIndexbarMargin + mIndexBarVpadding) {
            return 0;
        }
        if (y >= mIndexbarRect.top + mIndexbarRect.height() - mIndexbarMargin - mIndexBarVpadding) {
            return mSections.length - 1;
        }
        float indexSectionItemHeight = getIndexSectionItemHeight();
        return (int) (((y - mIndexbarRect.top - mIndexbarMargin - mIndexBarVpadding) / indexSectionItemHeight));
    }

    /**
     * Matches charName exactly against the labels; an unknown name leaves the highlight unchanged.
     * While the lock is set, the call is dropped until 500 ms have passed, and the first later
     * call clears the lock itself.
     */
    public void setCurPos(String charName) {
        if (controlLock) {
            long now = System.currentTimeMillis();
            // With the lock set at 1000 ms, a call at 1400 is ignored, and one at 1600 clears the
            // lock and proceeds.
            if ((now - controlTime) <= 500) {
                return;
            } else {
                controlLock = false;
            }
        }

        if (!mCurSelectedSection.equals(charName)) {
            for (int j = 0; j < mSections.length; j++) {
                if (charName.equals(mSections[j])) {
                    mCurSelectedSection = charName;
                    mCurSelectedPos = j;
                    break;
                }
            }
        }
    }

    /**
     * Asks the indexer for the group of mCurrentSection. If it is not -1, it highlights that
     * section, selects the group and starts the lock. Returns whether that jump happened.
     */
    boolean setListViewSelected() {
        int pos = mIndexer.getPositionForSection(mCurrentSection);
        if (pos != -1) {
            // The lock is cleared first so this call's own setCurPos is not dropped, then set
            // again to hold off outside calls.
            controlLock = false;
            setCurPos(mSections[mCurrentSection]);
            controlLock = true;
            controlTime = System.currentTimeMillis();
            mListView.setSelectedGroup(pos);
            return true;
        }
        return false;
    }

    /**
     * Set by a down event inside the bar; cleared on up or when a drag leaves the bar.
     */
    private boolean isTouch;

    /**
     * Consumes a down inside the bar and every move while indexing, even one outside the bar; up
     * and cancel return false so the host still receives them.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (contains(ev.getX(), ev.getY())) {
                    isTouch = true;
                    // Jumping straight to shown cancels any pending fade step, so the preview does
                    // not start hiding mid-drag.
                    setState(STATE_SHOWN);
                    mIsIndexing = true;
                    mCurrentSection = getSectionByPoint(ev.getY());
                    // Full opacity only when the indexer gave a position; otherwise mAlphaRate
                    // keeps its last value, which may be 0 and leave the preview invisible.
                    if (setListViewSelected()) {
                        mAlphaRate = 1;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsIndexing) {
                    if (contains(ev.getX(), ev.getY())) {
                        mCurrentSection = getSectionByPoint(ev.getY());
                        setListViewSelected();
                        return true;
                    } else {
                        isTouch = false;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouch = false;
                if (mIsIndexing) {
                    mIsIndexing = false;
                }
                // Lifting a finger from a shown bar starts the fade-out, whose first step comes
                // after 300 ms.
                if (mState == STATE_SHOWN) {
                    setState(STATE_HIDING);
                }
                break;
            // Cancel stops indexing but keeps the state, so a shown preview stays until hide or a
            // later up event.
            case MotionEvent.ACTION_CANCEL:
                mIsIndexing = false;
                break;
        }
        return false;
    }

    /**
     * Pins the bar to the right edge at full height minus margins: w 1080, h 1920, width 60 and
     * margin 0 give left 1020, right 1080, top 0 and bottom 1920.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mListViewWidth = w;
        mListViewHeight = h;
        mIndexbarRect.set(w - mIndexbarMargin - mIndexbarWidth, mIndexbarMargin, w - mIndexbarMargin, h - mIndexbarMargin);
    }

    // 索引栏中每个分区所占的高度
    public float getIndexSectionItemHeight() {
        // Usable height is the bar minus margin and padding at both ends, split evenly among
        // sections: 1920 px with 15 px padding and 26 sections gives 1890 / 26, about 72.7 px.
        // With sections, a negative result is raised to 0.
        float indexBarAvailableH = mIndexbarRect.height() - mIndexbarMargin * 2 - mIndexBarVpadding * 2;
        if (mSections == null || mSections.length == 0) {
            return indexBarAvailableH;
        } else {
            return Math.max(0, indexBarAvailableH / mSections.length);
        }
    }

    /**
     * From hidden this starts the fade-in. From hiding it re-enters hiding, which resets alpha to
     * 1 and restarts the 300 ms wait. Showing and shown are left alone.
     */
    public void show() {
        if (mState == STATE_HIDDEN) {
            setState(STATE_SHOWING);
        } else if (mState == STATE_HIDING) {
            setState(STATE_HIDING);
        }
    }

    /**
     * Only a fully shown bar starts fading; a call during fade-in is ignored, so the fade-in
     * continues.
     */
    public void hide() {
        if (mState == STATE_SHOWN) {
            setState(STATE_HIDING);
        }
    }

    /**
     * An adapter that does not implement SectionIndexer is ignored, and any earlier indexer and
     * sections stay in place.
     */
    public void setAdapter(ExpandableListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            mIndexer = (SectionIndexer) adapter;
            mSections = (String[]) mIndexer.getSections();
        }
    }

    /** Must be called under UI thread */
    public void notifyDataSetInvalidated() {
        // Rereads the labels and schedules a redraw; mCurSelectedPos is not reset, so if it is now
        // past the last section no label is highlighted.
        if (mIndexer != null) {
            mSections = (String[]) mIndexer.getSections();
        }
        if (mListView != null) {
            mListView.postInvalidate();
        }
    }

    /** Must be called under UI thread */
    public void notifyDataSetChanged() {
        // Same work as notifyDataSetInvalidated.
        if (mIndexer != null) {
            mSections = (String[]) mIndexer.getSections();
        }
        if (mListView != null) {
            mListView.postInvalidate();
        }
    }

    /**
     * Each state sets its own timing. Hidden cancels fades and clears the preview section. Showing
     * starts at alpha 0 and fades at once. Shown cancels pending steps. Hiding starts at alpha 1
     * and waits 300 ms.
     */
    private void setState(int state) {
        if (state < STATE_HIDDEN || state > STATE_HIDING) {
            return;
        }
        mState = state;
        switch (mState) {
            case STATE_HIDDEN:
                mHandler.removeMessages(0);
                mCurrentSection = -1;
                break;
            case STATE_SHOWING:
                mAlphaRate = 0;
                fade(0);
                break;
            case STATE_SHOWN:
                mHandler.removeMessages(0);
                break;
            case STATE_HIDING:
                mAlphaRate = 1;
                fade(300);
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the scroller. Every message uses what 0, so removeMessages(0) cancels any pending fade step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (mState) {
                case STATE_SHOWING:
                    // Fade in effect
                    mAlphaRate = (float) (mAlphaRate + (1 - mAlphaRate) * 0.2);
                    // Each step closes 20% of the gap to 1, giving 0.2, 0.36, 0.488 and so on; the
                    // value passes 0.9 after 11 steps, about 110 ms.
                    if (mAlphaRate > 0.9) {
                        mAlphaRate = 1;
                        // Entering shown clears the queue, but the fade(10) below queues one more
                        // step, which moves the bar to hiding; after show(), the fade-out
                        // therefore begins about 310 ms after the fade-in ends.
                        setState(STATE_SHOWN);
                    }
                    mListView.invalidate();
                    fade(10);
                    break;
                case STATE_SHOWN:
                    // If no action, hide automatically
                    setState(STATE_HIDING);
                    break;
                case STATE_HIDING:
                    // Fade out effect
                    mAlphaRate = (float) (mAlphaRate - mAlphaRate * 0.2);
                    // Each step drops alpha by 20%, giving 0.8 and then 0.64; it falls under 0.1
                    // after 11 steps.
                    if (mAlphaRate < 0.1) {
                        mAlphaRate = 0;
                        // Hidden clears the queue and the preview section; the step queued just
                        // below then arrives in the hidden state, which has no case, so the cycle
                        // ends.
                        setState(STATE_HIDDEN);
                    }
                    mListView.invalidate();
                    fade(10);
                    break;
            }
        }
    };

    /**
     * Replaces any pending step with one due delay ms from now on the uptime clock; since all
     * messages are sent here, at most one step is queued at a time.
     */
    private void fade(long delay) {
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
