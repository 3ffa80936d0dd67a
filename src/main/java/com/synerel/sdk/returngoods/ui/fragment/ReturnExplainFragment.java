/*
 * Static return-policy page: the layout and its title, with no data or listeners.
 */
package com.synerel.sdk.returngoods.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;

/**
 * 退货说明
 */
public class ReturnExplainFragment extends BaseFragment {

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_return_explain_fragment;
	}

	@Override
	protected void initView(View rootView) {
		((SDKTitleBar) rootView.findViewById(R.id.sdk_titlebar)).setTitle(getString(R.string.return_explain_title));
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
	}
}
