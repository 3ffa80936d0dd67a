package com.synerel.sdk.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.base.LocalBroadcasts;

/**
 * An activity that hears the local broadcasts it lists while it lives: each one reaches
 * onBroadCastReceiver.
 */
public abstract class NotificationActivity extends Activity {

	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] actions = listReceiveActions();
		if (actions != null && actions.length > 0) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onBroadCastReceiver(intent);
				}
			};
			LocalBroadcasts.registerLocalReceiver(mReceiver, actions);
		}
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			LocalBroadcasts.unregisterLocalReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroy();
	}

	/** The local broadcast actions this screen hears. */
	protected abstract String[] listReceiveActions();

	protected abstract void onBroadCastReceiver(Intent intent);
}
