package com.synerel.sdk.customui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.customui.R;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * Base of the SDK's screens. onCreate sets the layout (provideLayoutResId, 0 for none), hears the
 * SDKTitleBar (id sdk_titlebar), then runs initView, initListener and initData, and registers the
 * local broadcasts of provideBroadcastActions, which reach onReceiveBroadcast until onDestroy.
 * Each showing of the screen records the statistics page getStatisticsPageName.
 */
public abstract class BaseActivity extends FragmentActivity implements ISDKTitleBar {

	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutResId = provideLayoutResId();
		if (layoutResId != 0) {
			setContentView(layoutResId);
		}
		View titleBar = findViewById(R.id.sdk_titlebar);
		if (titleBar instanceof SDKTitleBar) {
			((SDKTitleBar) titleBar).setSDKTitlebarListener(this);
		}
		initView(savedInstanceState);
		initListener();
		initData(savedInstanceState);
		String[] actions = provideBroadcastActions();
		if (actions != null && actions.length > 0) {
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
	protected void onStart() {
		super.onStart();
		CpFrontBack.wake(getParent(), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String pageName = getStatisticsPageName();
		if (isCpEnabled() && !StringUtils.isEmpty(pageName)) {
			CpPage.enter(new CpPage(CpConfig.page_prefix + pageName));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(getParent(), this);
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			LocalBroadcasts.unregisterLocalReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroy();
	}

	/** The screen's layout, or 0 when the screen sets its own views. */
	protected abstract int provideLayoutResId();

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void initListener();

	protected abstract void initData(Bundle savedInstanceState);

	/** The local broadcast actions the screen hears, or null. */
	protected String[] provideBroadcastActions() {
		return null;
	}

	protected void onReceiveBroadcast(String action, Intent intent) {
	}

	/** The statistics page name of the screen (without CpConfig.page_prefix), or null for none. */
	protected String getStatisticsPageName() {
		return null;
	}

	/** False stops the screen's page records. */
	protected boolean isCpEnabled() {
		return true;
	}

	/**
	 * True lets a BaseFragment shown in this screen take the screen's SDKTitleBar taps; false keeps
	 * them here.
	 */
	public boolean canFragmentControlSDKTitleBar() {
		return true;
	}

	/** The title bar's left side: back. */
	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {
	}

	@Override
	public void onTitleClicked() {
	}
}
