package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;

/**
 * The time the cart still holds its goods, as minutes:seconds on the cart tab. It shows while the
 * cart has goods and time left and hides when the time is up or the count is stopped.
 */
public class CartLeavesTextView extends TextView {

	private CountDownTimer timer;

	public CartLeavesTextView(Context context) {
		super(context);
	}

	public CartLeavesTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CartLeavesTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Starts again from the cart's current remaining time. */
	public void startCountDown() {
		stopCountDown();
		long remain = CartController.calculateCartRemainTime();
		if (CartCachebean.getsInstance().numTotal == 0 || remain <= 0) {
			return;
		}
		setVisibility(View.VISIBLE);
		show(remain);
		timer = new CountDownTimer(remain, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				show(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				stopCountDown();
			}
		};
		timer.start();
	}

	public void stopCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setVisibility(View.GONE);
	}

	private void show(long millis) {
		long seconds = (millis + 999) / 1000;
		setText(TimeTickerView.formatTime((int) (seconds / 60)) + ":" + TimeTickerView.formatTime((int) (seconds % 60)));
	}
}
