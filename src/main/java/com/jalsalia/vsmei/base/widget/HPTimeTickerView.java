/*
 * Shows a countdown as hours, minutes and seconds, driven by a CountDownTimer that ticks once a
 * second. init stores the remaining seconds, and start cancels any earlier timer and builds a
 * fresh TickTimer from them. The timer keeps its own hour, minute and second fields, and each tick
 * lowers them by one second. cancel pauses by saving the remaining seconds for a later start();
 * stop discards them; on finishing, the view stops itself and sends a local broadcast.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;

public class HPTimeTickerView extends TextView {
	public static final int CART_FLAG = 0;
	public static final int ORDER_FLAG = 1;

	private static final String TICK_FORMAT = "%s:%s:%s";
	private long totalLeavingTime;
	private long lastReadTime;
	private TickTimer timer;
	private int mTextSyle = 0;
	private int type = CART_FLAG;
	private String flag = "";
	private Context mContext;

	public HPTimeTickerView(Context context) {
		super(context);
		mContext = context;

	}

	public HPTimeTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	public HPTimeTickerView(Context context, AttributeSet attrs, int defStyle) {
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
		int hour;
		int min;
		int sec;
		long leaving;

		public TickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			// e.g. 3725 s gives 1 h, 2 min and 5 s.
			long diff = millisInFuture / 1000;
			sec = (int) (diff % 60);
			min = (int) (diff / 60 % 60);
			// Hours do not wrap, so 90000 s (25 h) shows 25:00:00.
			hour = (int) (diff / 3600);
			HPTimeTickerView.this.setText(getHeader(hour, min, sec));
		}

		private SpannableString getHeader(int h, int m, int s) {
			String timeString;

			timeString = String.format(TICK_FORMAT, formatTime(h), formatTime(m), formatTime(s));

			SpannableString ss = new SpannableString(timeString);
			return ss;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The display counts down from the stored fields, not from millisUntilFinished.
			// Borrowing runs from seconds to minutes to hours, e.g. 1:00:00 becomes 00:59:59, and
			// at 00:00:00 the text is left unchanged.
			leaving = millisUntilFinished;
			int sh = hour;
			int sm = min;
			int ss = sec;
			if (ss == 0) {
				ss = 59;
				if (sm == 0) {
					sm = 59;
					if (sh == 0) {
						return;
					}
					sh--;
				} else {
					sm--;
				}
			} else {
				ss--;
			}
			HPTimeTickerView.this.setText(getHeader(sh, sm, ss));
			hour = sh;
			min = sm;
			sec = ss;
		}

		@Override
		public void onFinish() {
			stop();
			LocalBroadcasts.sendLocalBroadcast("RELOAD_HP_DATA");
		}
	};

	/**
	 * Pads single digits to two places, e.g. 7 gives "07"; values of 10 or more are printed in
	 * full.
	 */
	public static String formatTime(int t) {
		return t < 10 ? "0" + t : Integer.toString(t);
	}

}
