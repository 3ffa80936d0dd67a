/*
 * Base activity that reads a CacheBean from its launch extras, listens for local broadcasts, and
 * uses them to end loading indicators registered by key. A subclass names its actions in
 * listReceiveActions. The receiver created in onCreate passes each broadcast to onMessageReceive,
 * which dismisses any progress dialog tied to that action and completes and drops the LoadCallBack
 * stored under it. The back key pops fragments first and otherwise closes the activity. onStart
 * and onStop pass the activity to CpFrontBack.wake and back.
 */
package com.jalsalia.vsmei.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.statistics.CpFrontBack;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.interfaces.LoadCallBack;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.base.widget.CustomProgressDialog;

import java.io.Serializable;
import java.util.HashMap;

public class BaseActivity extends FragmentActivity {

	protected CacheBean mViewData;
	private Bundle savedInstanceState;

	public BaseActivity() {

	}

	/**
	 * Unpacks the action, code, text and Serializable payload and forwards them; a missing code
	 * reads as 1, which onMessageReceive treats as a finish rather than a failure.
	 */
	protected class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int code = intent.getIntExtra("message_code", 1);
			String message = intent.getStringExtra("message_content");
			Serializable data = intent.getSerializableExtra("message_data");
			onMessageReceive(action, code, message, data);
		}
	};

	protected MyBroadCastReceiver mLocalBroadCastReceiver;

	/**
	 * Overridable hook: code 0 calls onLoadFail and any other code calls onLoadingFinish. The
	 * entry is then removed, so a repeated broadcast with the same action finds no callback and
	 * only the dialog check runs.
	 */
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		DialogManager.checkAndDismissProgressDialog(getSupportFragmentManager(), action);
		LoadCallBack load = mLoadingCallBackMap.get(action);
		if (load != null) {
			if (code == 0)
				load.onLoadFail(code, message);
			else
				load.onLoadingFinish();
			mLoadingCallBackMap.remove(action);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The field holds the launch extras, not the saved state, and mViewData is read before
		// super.onCreate so it is already set when that call returns.
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				this.savedInstanceState = getIntent().getExtras();
				this.mViewData = (CacheBean) this.savedInstanceState.getSerializable("BaseExchangeModel");
			}
		}
		super.onCreate(savedInstanceState);
		mLocalBroadCastReceiver = new MyBroadCastReceiver();
		// listReceiveActions runs inside onCreate, so a subclass override cannot depend on fields
		// that the subclass assigns after its own super.onCreate call.
		LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
	}

	protected String[] listReceiveActions() {
		return new String[] {};
	}

	@Override
	protected void onDestroy() {
		LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
		super.onDestroy();
	}

	/**
	 * Keyed by broadcast action with one callback per key; registering again under the same key
	 * replaces the earlier callback without ending it.
	 */
	protected HashMap<String, LoadCallBack> mLoadingCallBackMap = new HashMap<String, LoadCallBack>();

	protected void addLoadLayout(String key, LoadCallBack callback) {
		mLoadingCallBackMap.put(key, callback);
		callback.onLoadingStart();
	}

	public void addLoadProgress(String key) {
		addLoadProgress(key, true);
	}

	/**
	 * The progress dialog is itself the LoadCallBack, so the broadcast whose action equals key
	 * closes it through onMessageReceive.
	 */
	public void addLoadProgress(String key, boolean isCancelAble) {
		CustomProgressDialog dia = CustomProgressDialog.getInstance(this);
		dia.setCancelable(isCancelAble);
		mLoadingCallBackMap.put(key, dia);
		dia.onLoadingStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. With an empty fragment back stack the activity finishes, first
		// starting MainActivity when MainActivity.isHomeAlive is false; otherwise the top fragment
		// is popped.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				if (MainActivity.isHomeAlive) {
					finish();
				} else {
					startActivity(new Intent(this, MainActivity.class));
					this.finish();
				}
			} else {
				// Exceptions from the pop are swallowed, so the key still counts as handled even
				// if nothing was popped.
				try {
					getSupportFragmentManager().popBackStackImmediate();
				} catch (Exception e) {
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		CpFrontBack.wake(this.getParent(), this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(this.getParent(), this);
	}
}
