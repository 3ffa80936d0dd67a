/*
 * Builds a row of three boxed text views with colons between them and drives them from one
 * CountDownTimer. Each step splits the remaining seconds into hours, minutes and seconds, and each
 * part is written through TimeTickerView.formatTime. start cancels any running timer first, so
 * only one count runs at a time. stop cancels the count but leaves the digits as they are.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown shown as three boxes, hours : minutes : seconds; start takes the seconds left. It
 * stops at 00:00:00.
 */
public class MSTimeTickerLinlay extends LinearLayout {

	private final TextView hourView;
	private final TextView minuteView;
	private final TextView secondView;
	private CountDownTimer timer;

	public MSTimeTickerLinlay(Context context) {
		this(context, null);
	}

	public MSTimeTickerLinlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		hourView = addBox(context);
		addColon(context);
		minuteView = addBox(context);
		addColon(context);
		secondView = addBox(context);
		// Shows the zero time until start is called.
		show(0);
	}

	private TextView addBox(Context context) {
		TextView box = new TextView(context);
		box.setBackgroundColor(0xFF333333);
		box.setTextColor(0xFFFFFFFF);
		box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		box.setGravity(Gravity.CENTER);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		box.setPadding(pad, 0, pad, 0);
		addView(box);
		return box;
	}

	private void addColon(Context context) {
		TextView colon = new TextView(context);
		colon.setText(":");
		colon.setTextColor(0xFF333333);
		colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		colon.setPadding(4, 0, 4, 0);
		addView(colon);
	}

	private void show(long secondsLeft) {
		// Hours are not capped at 24. For example, 7265 seconds gives 2 hours, then 65 seconds
		// left over, which is 1 minute and 5 seconds.
		hourView.setText(TimeTickerView.formatTime((int) (secondsLeft / 3600)));
		minuteView.setText(TimeTickerView.formatTime((int) (secondsLeft % 3600 / 60)));
		secondView.setText(TimeTickerView.formatTime((int) (secondsLeft % 60)));
	}

	/** Counts down from secondsLeft, one step a second. */
	public void start(long secondsLeft) {
		stop();
		// A zero or negative start shows zeros and starts no timer.
		show(Math.max(0, secondsLeft));
		if (secondsLeft <= 0) {
			return;
		}
		timer = new CountDownTimer(secondsLeft * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounding up keeps the first tick from showing one second less than the start,
				// because 59999 ms left shows as 60 seconds.
				show((millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				show(0);
			}
		};
		timer.start();
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
