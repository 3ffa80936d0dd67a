/*
 * Fragment counterpart of the activity base. It reads a CacheBean from its arguments and registers
 * a local receiver for the actions from listReceiveActions. On each broadcast it dismisses the
 * matching progress dialog in the child fragment manager and completes the LoadCallBack stored
 * under that action. addLoadProgress and addLoadLayout register those callbacks and start them at
 * once.
 */
package com.jalsalia.vsmei.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.synerel.sdk.base.LocalBroadcasts;
import com.jalsalia.vsmei.base.interfaces.LoadCallBack;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.base.widget.CustomProgressDialog;

import java.io.Serializable;
import java.util.HashMap;

public class BaseFragment extends Fragment {

	protected CacheBean mViewData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (this.getArguments() != null) {
			this.mViewData = (CacheBean) this.getArguments().getSerializable("BaseExchangeModel");
		}
		super.onCreate(savedInstanceState);
	}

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
	 * Logs the action, then checks the child fragment manager for a dialog keyed by it. Code 0
	 * means failure and any other code (1 when the extra is absent) means finish; the entry is
	 * removed either way.
	 */
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		Log.d("VipBeauty", action);
		DialogManager.checkAndDismissProgressDialog(getChildFragmentManager(), action);
		LoadCallBack load = mLoadingCallBackMap.get(action);
		if (load != null) {
			if (code == 0)
				load.onLoadFail(code, message);
			else
				load.onLoadingFinish();
			mLoadingCallBackMap.remove(action);
		}
	}

	public String[] listReceiveActions() {
		return new String[] {};
	}

	protected HashMap<String, LoadCallBack> mLoadingCallBackMap = new HashMap<String, LoadCallBack>();

	/**
	 * Unlike the activity version, this leaves the dialog's cancelable setting as getInstance
	 * returns it. getActivity is null when the fragment is not attached.
	 */
	public void addLoadProgress(String key) {
		CustomProgressDialog dia = CustomProgressDialog.getInstance(getActivity());
		mLoadingCallBackMap.put(key, dia);
		dia.onLoadingStart();
	}

	public void addLoadLayout(String key, LoadCallBack callback) {
		mLoadingCallBackMap.put(key, callback);
		callback.onLoadingStart();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated can run again for the same instance, for example when its view is
		// recreated, so the previous receiver is dropped first to keep a single registration.
		if (mLocalBroadCastReceiver != null) {
			LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
		}
		mLocalBroadCastReceiver = new MyBroadCastReceiver();
		LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
	}

	@Override
	public void onDestroy() {
		// Unregistering in onDestroy rather than with the view means broadcasts keep arriving
		// while the view is gone, for example while the fragment sits on the back stack.
		LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
		super.onDestroy();
	}
}
