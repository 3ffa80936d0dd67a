/*
 * Measures time with elapsedRealtime, which keeps counting through sleep and ignores wall-clock
 * changes.
 */
package com.synerel.sdk.cart.common;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * 倒计时：记下设定时的剩余秒数和设定时刻，取值时扣除其后流逝的秒数，最小为 0
 */
public class Timer implements Serializable {

	private long hourglass;

	private long setTime;

	public void setHourglass(long hourglass) {
		this.hourglass = hourglass;
		this.setTime = SystemClock.elapsedRealtime();
	}

	public long getHourglass() {
		// Integer division drops partial seconds, e.g. set 60, read 2500 ms later: 60 - 2 = 58.
		long leaving = hourglass - (SystemClock.elapsedRealtime() - setTime) / 1000;
		return leaving > 0 ? leaving : 0;
	}
}
