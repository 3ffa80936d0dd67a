/*
 * Shows a countdown in days, hours, minutes and seconds, driven by a CountDownTimer that ticks
 * once a second, and hides the view when time runs out. init stores the remaining seconds, and
 * start cancels any earlier timer and builds a TickTimer from them. The timer splits that total
 * into day, hour, minute and second fields and lowers them by one second per tick. cancel keeps
 * the remaining seconds for a later start(), while stop discards them.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vsmei.base.utils.StringUtil;

public class MSTimeTickerView extends TextView {
	public static final int CART_FLAG = 0;
	public static final int ORDER_FLAG = 1;

	private static final String TICK_FORMAT = "%s天%s时%s分%s秒";
	private long totalLeavingTime;
	private long lastReadTime;
	private TickTimer timer;
	private int mTextSyle = 0;
	private int type = CART_FLAG;
	private String flag = "";
	private Context mContext;

	public MSTimeTickerView(Context context) {
		super(context);
		mContext = context;

	}

	public MSTimeTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	public MSTimeTickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

	}

	public void init(long time) {
		totalLeavingTime = time;
		lastReadTime = SystemClock.elapsedRealtime();
	}

	public void start() {
		if (timer != null) {
			timer.cancel();
		}
		// A zero or negative total starts no timer.
		if (totalLeavingTime > 0) {
			timer = new TickTimer(totalLeavingTime * 1000, 1000);
			timer.start();
		}
	}

	public void start(long time) {
		init(time);
		start();
	}

	public void start(long time, int type, String flag) {
		this.type = type;
		this.flag = flag;
		start(time);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		totalLeavingTime = 0;
	}

	public void cancel() {
		if (timer != null) {
			// The remaining time comes from the last onTick, truncated to whole seconds, so a
			// later start() resumes from there.
			totalLeavingTime = timer.leaving / 1000;
			timer.cancel();
			timer = null;
		}
	}

	private class TickTimer extends CountDownTimer {
		int day;
		int hour;
		int min;
		int sec;
		long leaving;

		public TickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			long diff = millisInFuture / 1000;
			sec = (int) (diff % 60);
			min = (int) (diff / 60 % 60);
			// Hours wrap at 24 and the overflow goes to day; e.g. 90061 s gives 1 day, 1 h, 1 min
			// and 1 s.
			hour = (int) (diff / 3600 % 24);
			day = (int) (diff / 86400);
			MSTimeTickerView.this.setText(getHeader(day, hour, min, sec));

		}

		private static final String TICK_FORMAT2_1 = "%s天%s时%s分";
		private static final String TICK_FORMAT2_2 = "%s时%s分%s秒";

		private SpannableString getHeader(int d, int h, int m, int s) {
			String timeString;
			if (day >= 1) {
				// with days left, seconds are not shown
				timeString = String.format(TICK_FORMAT2_1, StringUtil.formatTime(d), StringUtil.formatTime(h), StringUtil.formatTime(m));
			} else {

				timeString = String.format(TICK_FORMAT2_2, StringUtil.formatTime(h), StringUtil.formatTime(m), StringUtil.formatTime(s));
			}

			SpannableString ss = new SpannableString(timeString);
			return ss;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			leaving = millisUntilFinished;
			// The display counts down from the stored fields, not from millisUntilFinished.
			// Borrowing runs from seconds through minutes and hours to days, e.g. 1 day 0:00:00
			// becomes 0 days 23:59:59. When every field is already 0, the view is hidden and
			// nothing is stored.
			int sd = day;
			int sh = hour;
			int sm = min;
			int ss = sec;
			if (ss == 0) {
				ss = 59;
				if (sm == 0) {
					sm = 59;
					if (sh == 0) {
						sh = 23;
						if (sd == 0) {
							setVisibility(View.GONE);
							return;
						}
						sd--;
					} else {
						sh--;
					}
				} else {
					sm--;
				}
			} else {
				ss--;
			}
			MSTimeTickerView.this.setText(getHeader(sd, sh, sm, ss));
			day = sd;
			hour = sh;
			min = sm;
			sec = ss;
		}

		@Override
		public void onFinish() {
			// Hides the view but leaves totalLeavingTime as it was, so start() would run again
			// from the last init value.
			MSTimeTickerView.this.setVisibility(View.GONE);

		}

	};

}
