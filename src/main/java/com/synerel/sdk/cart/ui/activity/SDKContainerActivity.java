/*
 * startMe packs a screen type's enum name and optional arguments into an Intent. initView reads
 * the type back through provideFragmentType, asks FragmentCreator for a Fragment and adds it to
 * the container. When no type or no Fragment results, the activity finishes.
 */
package com.synerel.sdk.cart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.FragmentCreator;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.customui.activity.BaseActivity;

/**
 * 承载结算、地址等SDK界面的Activity：按 Intent 中的界面类型从 FragmentCreator 取得 Fragment 并显示
 */
public class SDKContainerActivity extends BaseActivity {

	public static final String EXTRA_FRAGMENT_TYPE = "fragment_type";
	public static final String EXTRA_FRAGMENT_ARGS = "fragment_args";

	public static void startMe(Context context, ISDKFragmentCreator.SDKFragmentType type, Bundle args) {
		Intent intent = new Intent(context, SDKContainerActivity.class);
		// The enum's name is stored, and provideFragmentType rebuilds it with valueOf.
		intent.putExtra(EXTRA_FRAGMENT_TYPE, type.name());
		if (args != null) {
			intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
		}
		// Starting an Activity from a context that is not an Activity, such as the application,
		// requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_sdk_container;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// After recreation the FragmentManager restores the added Fragment itself, so adding it
		// again would stack a second copy.
		if (savedInstanceState != null) {
			return;
		}
		ISDKFragmentCreator.SDKFragmentType type = provideFragmentType();
		Fragment fragment = type == null ? null : FragmentCreator.getFragment(type);
		if (fragment == null) {
			finish();
			return;
		}
		// getBundleExtra gives null when startMe got no args, which leaves the Fragment without
		// arguments.
		fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
		getSupportFragmentManager().beginTransaction()
				.add(R.id.sdk_activity_fragment_container, fragment).commit();
	}

	/**
	 * 要显示的界面类型，默认取自 Intent
	 */
	protected ISDKFragmentCreator.SDKFragmentType provideFragmentType() {
		String typeName = getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE);
		// valueOf throws IllegalArgumentException for a name that is not in SDKFragmentType.
		return typeName == null ? null : ISDKFragmentCreator.SDKFragmentType.valueOf(typeName);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
}
