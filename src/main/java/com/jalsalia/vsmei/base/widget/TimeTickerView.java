/*
 * Shows a minutes:seconds countdown for the cart or an order and announces when it runs out. The
 * start overloads store the seconds left, build a TickTimer that counts its own minute and second
 * fields, and restart it. When the timer finishes, the view stops and hides itself and sends a
 * local broadcast for the cart timer ending. cancel keeps the seconds left so that a later start
 * resumes from them.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.cart.control.CartActionConstants;

public class TimeTickerView extends TextView {

    private static final String TICK_FORMAT = "%s:%s";
    private TickTimer timer;
    private long totalLeavingTime;
    private long lastReadTime;

    private int mTextSyle = 0;
    private Context mContext;
    /**
     * Values for type; start with three arguments stores the type and flag, which no code in this
     * class reads.
     */
    public static final int CART_FLAG = 0;
    public static final int ORDER_FLAG = 1;

    private int type = CART_FLAG;
    private String flag = "";

    public TimeTickerView(Context context) {
        super(context);
        mContext = context;

    }

    public TimeTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TimeTickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Takes seconds; unlike the release text view, start does not subtract the time passed since
     * this call.
     */
    public void init(long _totalLeavingTime) {
        totalLeavingTime = _totalLeavingTime;
        lastReadTime = SystemClock.elapsedRealtime();
    }

    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12".
     */
    public static String formatTime(int d) {
        return d < 10 ? "0" + d : Integer.toString(d);
    }

    /**
     * Restarts from totalLeavingTime; with zero or less nothing is started and the view keeps its
     * current text and visibility.
     */
    public void start() {

        if (timer != null) {
            timer.cancel();
        }

        if (totalLeavingTime > 0) {
            timer = new TickTimer(totalLeavingTime * 1000, 1000);
            timer.start();
        }
    }

    public void start(long _totalLeavingTime) {
        init(_totalLeavingTime);
        start();
    }
    
    public void start(long _totalLeavingTime,int type,String flag){
        this.type = type;
        this.flag = flag;
        start(_totalLeavingTime);
    }

    /**
     * 取消计时器
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        totalLeavingTime = 0;
        setVisibility(View.GONE);
    }
    
    /**
     * 取消计时器并记录剩余时间，不隐藏
     */
    public void cancel() {
        if (timer != null) {
            // Saves the time left at the last tick in whole seconds, so a following start()
            // resumes from there; the view is left visible.
            totalLeavingTime = timer.leaving / 1000;
            timer.cancel();
            timer = null;
        }
    }

    private SpannableString getHeader(int min, int sec) {
        String timeString = String.format(TICK_FORMAT, formatTime(min), formatTime(sec));
        SpannableString ss = new SpannableString(timeString);
        return ss;
    }

    // 计时器
    private class TickTimer extends CountDownTimer {

        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // Only minutes and seconds are kept, and minutes wrap at 60: 3725 s shows as 02:05.
            long totalSeconds = millisInFuture / 1000;
            sec = (int) (totalSeconds % 60);
            min = (int) ((totalSeconds / 60) % 60);

            setText(getHeader(min, sec));
        }

        int sec;
        int min;

        long leaving;

        @Override
        public void onTick(long millisUntilFinished) {

            leaving = millisUntilFinished;

            int _min = min;
            int _sec = sec;

            _sec = _sec - 1;
            // A seconds value of zero borrows a minute; when both fields are zero the tick changes
            // nothing and the last text stays until onFinish.
            if (sec == 0) {
                _sec = 59;
                _min = _min - 1;
                if (min == 0) {
                    return;
                }
            }

            setText(getHeader(_min, _sec));

            min = _min;
            sec = _sec;

        }

        @Override
        public void onFinish() {
           // stop clears the timer field and the stored time and hides the view before the
           // broadcast goes out.
           TimeTickerView.this.stop();
           LocalBroadcasts.sendLocalBroadcast(CartActionConstants.CART_TIMER_FINISH);
        }
    }

}
