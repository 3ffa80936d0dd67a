/*
 * Draws a countdown whose container view and time rendering come from a subclass, scaled down so
 * its drawn width stays within a fraction of the screen width. The remaining time is held as
 * milliseconds in a GMT calendar. setEndTime or setTime load that value, and startTimer reads it
 * back to run an Android CountDownTimer. Each tick writes the new remainder into the calendar and
 * the view. Views registered by initCountDownView go into a static weak-reference list, so
 * stopTimerAll and resumeTimerAll reach every live view.
 */
package com.jalsalia.vsmei.base.widget.timecounter;

import android.content.Context;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public abstract class BaseCountDownView extends ViewGroup {
    /**
     * scale view to fit its width into its parent
     * when initiating views, record its width and scales values.
     */

    private static ArrayList<WeakReference<BaseCountDownView>> sInstances = new ArrayList<WeakReference<BaseCountDownView>>();

    /**
     * resume all of the instances created
     */
    public static void resumeTimerAll() {
        // Each view restarts from mLastEndTime, an absolute time in epoch seconds, so its
        // remainder is recomputed against the current clock. References whose views were collected
        // are removed from the list during the loop.
        if (!sInstances.isEmpty()) {
            Iterator<WeakReference<BaseCountDownView>> ite = sInstances.iterator();
            while (ite.hasNext()) {
                WeakReference<BaseCountDownView> ref = ite.next();
                BaseCountDownView view;
                if (ref == null || (view = ref.get()) == null) {
                    ite.remove();
                } else {
                    view.setEndTime(view.mLastEndTime, true);
                }
            }
        }
    }

    /**
     * stop all of the instances created
     */
    public static void stopTimerAll() {
        // Only cancels timers: unlike stop(), the last shown time stays on screen, and
        // mLastEndTime is kept for resumeTimerAll.
        if (!sInstances.isEmpty()) {
            Iterator<WeakReference<BaseCountDownView>> ite = sInstances.iterator();
            while (ite.hasNext()) {
                WeakReference<BaseCountDownView> ref = ite.next();
                BaseCountDownView view;
                if (ref == null || (view = ref.get()) == null) {
                    ite.remove();
                } else {
                    view.stopTimer();
                }
            }
        }
    }

    private CountDownTimer mCountDownTimer;

    /**
     * Holds the remaining duration as millis since the epoch in GMT, so zero reads as day 1,
     * 00:00:00.000 with no zone offset.
     */
    private final GregorianCalendar mGregorianCalendar =
            new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.US);

    /**
     * Parses durations such as "01:02:03.500". The constructors give it the GMT calendar, so that
     * string parses to 3,723,500 ms.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("HH:mm:ss.SSS");

    protected abstract long provideInterval();

    protected abstract ViewGroup getContainerView();

    protected abstract float provideWidthRatio();

    /**
     * Receives the shared calendar after every change; getHour, getMinute, getSecond and
     * getMillisSecond read its fields as parts of the duration.
     */
    protected abstract void setTimeToView(GregorianCalendar gregorianCalendar);

    public BaseCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSdf.setCalendar(mGregorianCalendar);
        mLastEndTime = 0;
        mLastTimeMillis = 0;
    }

    public BaseCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSdf.setCalendar(mGregorianCalendar);
        mLastEndTime = 0;
        mLastTimeMillis = 0;
    }

    public BaseCountDownView(Context context) {
        super(context);
        mSdf.setCalendar(mGregorianCalendar);
        mLastEndTime = 0;
        mLastTimeMillis = 0;
    }

    /**
     * Adds this view to the static list and shows zero; the constructors do not call it, so the
     * static methods reach this view only after it runs.
     */
    protected void initCountDownView() {
        sInstances.add(new WeakReference<BaseCountDownView>(this));
        setTimeInMillis(0);
        setClipToPadding(false);
    }

    /**
     * mLastEndTime is the target in epoch seconds, used by resumeTimerAll; mLastTimeMillis is the
     * latest tick remainder, which restart shows.
     */
    private long mLastEndTime, mLastTimeMillis;
    protected int mDesiredWidth, mDesiredHeight, mDesiredInnerWidth, mDesiredInnerHeight;
    protected float mTargetScale;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the container's natural size first, then claims exactly the padded, scaled size
        // whatever the parent offered.
        tryMeasure();
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(mDesiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mDesiredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        getContainerView().layout(leftPadding, topPadding, mDesiredInnerWidth + leftPadding, mDesiredInnerHeight + topPadding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Scales around the top-left padding corner, matching the offset onLayout gives the
        // unscaled child.
        canvas.scale(mTargetScale, mTargetScale, getPaddingLeft(), getPaddingTop());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    protected void tryMeasure() {
        ViewGroup container = getContainerView();
        // measure the container with a large upper bound to get its natural size
        measureChild(container,
                MeasureSpec.makeMeasureSpec(1 << 29, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1 << 29, MeasureSpec.AT_MOST));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int parentWidth = 0;
        if (parentWidth <= 0) {
            parentWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // For example, a natural width of 600 on a 1080-pixel screen with ratio 2 gives min(600,
        // 540) = 540 and a scale of 0.9, so a height of 100 becomes 90.
        int desiredW = Math.min(width, (int) (parentWidth / provideWidthRatio() + 0.5f));

        mDesiredInnerWidth = width;
        mDesiredWidth = getPaddingLeft() + desiredW + getPaddingRight();
        mTargetScale = desiredW / (float) width;
        int desiredH = (int) (mTargetScale * height + 0.5f);
        mDesiredInnerHeight = height;
        mDesiredHeight = getPaddingTop() + desiredH + getPaddingBottom();
    }

    public final void resetTime() {
        stop();
    }

    public final void setEndTime(long endTime) {
        setEndTime(endTime, false);
    }

    public final void setEndTime(long endTime, boolean countDown) {
        // stop() writes zero to the calendar, so the new remainder must be set after it for
        // startTimer to read the right duration.
        stop();
        mLastEndTime = endTime;
        long endTimeMillis = caculateEndTimeMillis(endTime);
        setTimeInMillis(endTimeMillis);
        if (countDown) {
            startTimer();
        }
    }

    private static long caculateEndTimeMillis(long endTime) {
        long currentTime = System.currentTimeMillis();
        // endTime is in epoch seconds, hence the multiplication by 1000; an end already past gives
        // 0.
        long date = endTime * 1000 - currentTime;
        if (date < 0) {
            return 0;
        } else {
            // Splitting into parts and summing them back gives the same difference: 3,723,500 ms
            // becomes 1 h, 2 min, 3 s, 500 ms, which is 3,723,500 again.
            long millis = date % 1000;
            date /= 1000;
            long second = (date % 60);
            date /= 60;
            long minute = (date % 60);
            date /= 60;
            long hour = (date);
            long time = 0;
            time += millis;
            time += (1000 * second);
            time += (60 * minute * 1000);
            time += (60 * 60 * hour * 1000);
            return time;
        }
    }

    public final void setTime(String formattedTime) {
        setTime(formattedTime, false);
    }

    public final void setTime(String formattedTime, boolean countDown) {
        stop();
        try {
            Date date = mSdf.parse(formattedTime);
            setTimeInMillis(date.getTime());
            if (countDown) {
                // Stores an equivalent absolute end in seconds so resumeTimerAll can restart this
                // countdown; the division drops the sub-second part.
                mLastEndTime = (System.currentTimeMillis() + date.getTime()) / 1000;
                startTimer();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private boolean mIsSuspended;

    /**
     * Only freezes the display; the timer keeps running and storing each remainder.
     */
    public final void suspend() {
        if (!mIsSuspended) {
            mIsSuspended = true;
        }
    }

    public final void restart() {
        if (mIsSuspended) {
            mIsSuspended = false;
            // Jumps to the latest tick value, skipping the time that passed while suspended.
            setTimeInMillis(mLastTimeMillis);
        }
    }

    public final void stop() {
        mIsSuspended = false;
        stopTimer();
        setTimeInMillis(0);
    }

    public final void stopTimer() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    protected final void startTimer() {
        stopTimer();
        // The duration is whatever setTimeInMillis last stored in the calendar, not mLastEndTime.
        long d = caculateMillsInFuture(mGregorianCalendar);
        mCountDownTimer = new CountDownTimer(d, provideInterval()) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLastTimeMillis = millisUntilFinished;
                if (!mIsSuspended)
                    setTimeInMillis(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mLastTimeMillis = 0;
                stop();
            }
        };
        mCountDownTimer.start();
    }

    protected final void setTimeInMillis(long timeMills) {
        mGregorianCalendar.setTimeInMillis(timeMills);
        setTimeToView(mGregorianCalendar);
    }

    protected final long caculateMillsInFuture(GregorianCalendar c) {
        long time = 0;
        time += (getMillisSecond(c));
        time += (getSecond(c) * 1000);
        time += (getMinute(c) * 60 * 1000);
        time += (getHour(c) * 60 * 60 * 1000);
        return time;
    }

    protected final long getHour(GregorianCalendar c) {
        // Each whole day past the epoch counts as 24 hours, so 90,000,000 ms (day 2, hour 1) gives
        // 25. DAY_OF_YEAR restarts each year, so this holds only for durations under one year.
        return (c.get(Calendar.DAY_OF_YEAR) - 1) * 24 + c.get(Calendar.HOUR_OF_DAY);
    }

    protected final long getMinute(GregorianCalendar c) {
        return c.get(Calendar.MINUTE);
    }

    protected final long getSecond(GregorianCalendar c) {
        return c.get(Calendar.SECOND);
    }

    protected final long getMillisSecond(GregorianCalendar c) {
        return c.get(Calendar.MILLISECOND);
    }

    public static final void guessSellMarkTime(Object... params) {
        Date cur = new Date();
        cur.getTime();
    }

    /**
     * True when more than 24 hours remain until endTime, which is given in epoch seconds.
     */
    public static boolean isOverOneDay(long endTime) {
        return caculateEndTimeMillis(endTime) > DateUtils.DAY_IN_MILLIS;
    }

}
