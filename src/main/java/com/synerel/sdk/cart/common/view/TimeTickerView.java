/*
 * Drives its own text from a CountDownTimer. startInTimeMillis cancels any running timer, shows
 * the start value, then updates once a second. onFinish shows 00:00 and calls the listener.
 * Detaching from the window cancels the timer, so no callbacks reach a removed view.
 */
package com.synerel.sdk.cart.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文本："分:秒"，每秒刷新，结束时通知监听者
 */
public class TimeTickerView extends TextView {

	public interface TimerListener {
		void onTimerFinish();
	}

	private CountDownTimer mTimer;

	private TimerListener mTimerListener;

	public TimeTickerView(Context context) {
		super(context);
	}

	public TimeTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeTickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTimerListener(TimerListener listener) {
		mTimerListener = listener;
	}

	/**
	 * 从 millis 毫秒开始倒计时，先停掉正在进行的计时
	 */
	public void startInTimeMillis(long millis) {
		stop();
		if (millis <= 0) {
			setText(format(0));
			return;
		}
		setText(format(millis));
		mTimer = new CountDownTimer(millis, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				setText(format(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				setText(format(0));
				// Cleared so a later stop() has nothing to cancel.
				mTimer = null;
				if (mTimerListener != null) {
					mTimerListener.onTimerFinish();
				}
			}
		};
		mTimer.start();
	}

	public void stop() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private static String format(long millis) {
		// Rounds up to whole seconds, so the text reads 00:01 until the very end, e.g. 1500 ms
		// gives 2 s, and 61000 ms gives 01:01. Minutes are not capped, so 6000 s shows 100:00.
		long totalSeconds = (millis + 999) / 1000;
		long min = totalSeconds / 60;
		long sec = totalSeconds % 60;
		return (min < 10 ? "0" + min : String.valueOf(min)) + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}
}
