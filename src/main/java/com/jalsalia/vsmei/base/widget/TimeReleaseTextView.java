/*
 * Shows a countdown text that hides itself when it reaches zero. The remaining time is given in
 * seconds by init and counted down by a TickTimer, which keeps its own day, hour, minute and
 * second fields and rewrites the text every second. cancel saves the seconds left and the clock
 * reading, and a later start subtracts the time that passed since then, so the countdown survives
 * being paused. stop discards the time and hides the view, and the listener is told only when the
 * timer finishes on its own.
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

public class TimeReleaseTextView extends TextView {

	/**
	 * 品牌页商品列表出现的显示样式
	 */
	public static final int STYLE_PRODUCT_LIST_IN_BRAND = 0;

	/**
	 * 品牌页下方出现的显示样式
	 */
	public static final int STYLE_BOTTOM_IN_BRAND = 1;

	private static final String TICK_FORMAT = "仅剩:%s天%s时%s分%s秒";

	private static final String TICK_FORMAT2_1 = "仅剩:%s天%s时%s分";

	private static final String TICK_FORMAT2_2 = "仅剩:%s时%s分%s秒";

	private static final String TICK_FORMAT2_3 = "仅剩\t%s:%s";

	/**
	 * Seconds still to count, not milliseconds; start multiplies by 1000 for the timer.
	 */
	private long totalLeavingTime;

	private TickTimer timer;

	/**
	 * Reading of the uptime clock that counts deep sleep (SystemClock.elapsedRealtime), so the
	 * subtraction in start stays correct when the device slept.
	 */
	private long lastReadTime;

	private int mTextSyle = 0;

	private Context mContext;

	private CountListerer mCountListerer;

	public TimeReleaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setStyle(mTextSyle);
	}

	public TimeReleaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setStyle(mTextSyle);
	}

	public void setmCountListerer(CountListerer mCountListerer) {
		this.mCountListerer = mCountListerer;
	}

	public void init(long _totalLeavingTime) {
		totalLeavingTime = _totalLeavingTime;
		lastReadTime = SystemClock.elapsedRealtime();
	}

	/**
	 * 设置显示样式
	 * 
	 */
	public void setStyle(int style) {
		mTextSyle = style;
	}

	public void start() {

		if (timer != null) {
			timer.cancel();
		}

		long current = SystemClock.elapsedRealtime();

		// Time since init or the last cancel, taken off in whole seconds; with 100 s left and a
		// start 3.5 s later, 3 s are removed and 97 s remain.
		long add = current - lastReadTime;

		if (add > 0) {
			totalLeavingTime -= add / 1000;
		}

		if (totalLeavingTime > 0) {
			timer = new TickTimer(totalLeavingTime * 1000, 1000);
			timer.start();
		} else {
			// Nothing is left to count, so the view hides without starting a timer and without
			// calling the listener.
			setVisibility(View.GONE);
		}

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
	 * 取消计时器 记录剩余时间
	 */
	public void cancel() {
		if (timer != null) {
			// leaving is set only by onTick, so the saved value is the time left at the last tick,
			// cut down to whole seconds.
			totalLeavingTime = timer.leaving / 1000;
			timer.cancel();
			timer = null;
		}
		lastReadTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Picks the text format by the largest non-zero unit: days show as days, hours and minutes;
	 * hours show as hours, minutes and seconds; anything less shows as minutes and seconds.
	 */
	private SpannableString getHeader(int day, int hour, int min, int sec) {
		String ss;
		if (day >= 1) {
			ss = String.format(TICK_FORMAT2_1, StringUtil.formatTime(day), StringUtil.formatTime(hour), StringUtil.formatTime(min));
		} else if (hour >= 1) {
			ss = String.format(TICK_FORMAT2_2, StringUtil.formatTime(hour), StringUtil.formatTime(min), StringUtil.formatTime(sec));
		} else {
			ss = String.format(TICK_FORMAT2_3, StringUtil.formatTime(min), StringUtil.formatTime(sec));
		}
		SpannableString ssb = new SpannableString(ss);
		return ssb;
	}

	// 计时器
	private class TickTimer extends CountDownTimer {

		public TickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

			// Splits the start time into units; 90061 s gives 1 day, 1 hour, 1 minute and 1
			// second.
			long totalSeconds = millisInFuture / 1000;
			sec = (int) (totalSeconds % 60);
			min = (int) ((totalSeconds / 60) % 60);
			hour = (int) ((totalSeconds / 3600) % 24);
			day = (int) ((totalSeconds / 86400));

			setText(getHeader(day, hour, min, sec));
		}

		int sec;
		int min;
		int day;
		int hour;

		long leaving;

		@Override
		public void onTick(long millisUntilFinished) {

			leaving = millisUntilFinished;

			// Works on copies so the borrow tests below can read the unchanged previous values.
			int _day = day;
			int _hour = hour;
			int _min = min;
			int _sec = sec;

			_sec = _sec - 1;
			// A seconds value of zero borrows a minute, an hour or a day in turn; when every unit
			// is already zero the view is hidden and the fields are left unchanged.
			if (sec == 0) {
				_sec = 59;
				_min = _min - 1;
				if (min == 0) {
					_min = 59;
					_hour = _hour - 1;
					if (hour == 0) {
						_hour = 23;
						_day = _day - 1;
						if (day == 0) {
							setVisibility(View.GONE);
							return;
						}
					}
				}
			}

			// Counts one second per tick and ignores millisUntilFinished for the text, so the
			// shown time depends on ticks arriving once a second.
			setText(getHeader(_day, _hour, _min, _sec));

			day = _day;
			hour = _hour;
			min = _min;
			sec = _sec;

		}

		@Override
		public void onFinish() {
			setVisibility(View.GONE);
			if (mCountListerer != null) {
				mCountListerer.onTimeOver(TimeReleaseTextView.this);
			}
		}
	}

	public interface CountListerer {
		public void onTimeOver(View v);
	}
}
