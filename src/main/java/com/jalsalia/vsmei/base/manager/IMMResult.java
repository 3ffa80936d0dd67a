package com.jalsalia.vsmei.base.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Receives the input method's answer to a show/hide request (InputMethodManager.RESULT_*); -1
 * until it arrives.
 */
public class IMMResult extends ResultReceiver {

	private int result = -1;

	public IMMResult() {
		super(null);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		result = resultCode;
	}

	public int getResult() {
		return result;
	}
}
