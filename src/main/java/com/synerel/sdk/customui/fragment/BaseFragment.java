package com.synerel.sdk.customui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.customui.R;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * Base of the SDK's fragments. onCreateView inflates provideLayoutResId into mRootView and runs
 * initView and initListener; once the activity is created the fragment hears the SDKTitleBar (its
 * own, else its BaseActivity's when that allows it; none when hasSDKTitleBar is false), runs
 * initData and registers the local broadcasts of provideBroadcastActions until onDestroy.
 */
public abstract class BaseFragment extends Fragment implements ISDKTitleBar {

	protected View mRootView;
	private BroadcastReceiver mReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(provideLayoutResId(), container, false);
		initView(mRootView);
		initListener();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (hasSDKTitleBar()) {
			View titleBar = mRootView.findViewById(R.id.sdk_titlebar);
			FragmentActivity activity = getActivity();
			if (titleBar == null && activity instanceof BaseActivity
					&& ((BaseActivity) activity).canFragmentControlSDKTitleBar()) {
				titleBar = activity.findViewById(R.id.sdk_titlebar);
			}
			if (titleBar instanceof SDKTitleBar) {
				((SDKTitleBar) titleBar).setSDKTitlebarListener(this);
			}
		}
		initData(mRootView, savedInstanceState);
		String[] actions = provideBroadcastActions();
		if (actions != null && actions.length > 0 && mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onReceiveBroadcast(intent.getAction(), intent);
				}
			};
			LocalBroadcasts.registerLocalReceiver(mReceiver, actions);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String pageName = getStatisticsPageName();
		if (!StringUtils.isEmpty(pageName)) {
			CpPage.enter(new CpPage(CpConfig.page_prefix + pageName));
		}
	}

	@Override
	public void onDestroy() {
		if (mReceiver != null) {
			LocalBroadcasts.unregisterLocalReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroy();
	}

	protected abstract int provideLayoutResId();

	protected abstract void initView(View rootView);

	protected abstract void initListener();

	protected abstract void initData(View rootView, Bundle savedInstanceState);

	/** False for a fragment shown inside another screen's part, which must not take its title bar. */
	protected boolean hasSDKTitleBar() {
		return true;
	}

	/** The local broadcast actions the fragment hears, or null. */
	protected String[] provideBroadcastActions() {
		return null;
	}

	protected void onReceiveBroadcast(String action, Intent intent) {
	}

	/** The statistics page name (without CpConfig.page_prefix), or null for none. */
	protected String getStatisticsPageName() {
		return null;
	}

	public View getRootView() {
		return mRootView;
	}

	/** The title bar's left side: back, i.e. the screen closes. */
	@Override
	public void onLeftClicked() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onRightClicked() {
	}

	@Override
	public void onTitleClicked() {
	}
}
