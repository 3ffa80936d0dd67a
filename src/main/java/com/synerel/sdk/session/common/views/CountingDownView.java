/*
 * TextView that, once started, counts down from 60 seconds in one-second steps, shows the
 * remaining seconds through the counting_down_seconds string, and tells an optional listener when
 * the time runs out.
 */
package com.synerel.sdk.session.common.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.sdk.session.R;

/**
 * 倒计时view
 *
 */
public class CountingDownView extends TextView {

	public interface CountingListener {
		void onCountingStop(CountingDownView countingdownview);
	}

	private CountDownTimer mCountDownTimer;
	private long millisInFuture = 60 * 1000;
	private long countDownInterval = 1000;

	private CountingListener listener = null;

	public CountingDownView(Context context) {
		super(context);
	}

	public CountingDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountingDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Each call builds a fresh timer from the current duration and interval, held in
	 * mCountDownTimer so stopCountDown can cancel it.
	 */
	public void startCountDown() {
		mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates; for example, 59,400 ms left shows as 59.
				setTime(getResources().getString(
						R.string.counting_down_seconds,
						String.valueOf((int) (millisUntilFinished / 1000))));
			}

			@Override
			public void onFinish() {
				// The listener is told before the timer reference is dropped.
				if (listener != null) {
					listener.onCountingStop(CountingDownView.this);
				}
				stopCountDown();
			}
		};
		mCountDownTimer.start();
	}

	public void stopCountDown() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = null;
	}

	private void setTime(CharSequence c) {
		if (c != null) {
			this.setText(c);
		}
	}

	public void setCountingListener(CountingListener l) {
		listener = l;
	}

}
