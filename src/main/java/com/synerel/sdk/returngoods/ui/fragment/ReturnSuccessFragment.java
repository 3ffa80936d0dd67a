/*
 * Shown after a return request is sent. It uses the same title as the return detail page, and its
 * button closes the host activity.
 */
package com.synerel.sdk.returngoods.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;

/**
 * 退货申请已提交
 */
public class ReturnSuccessFragment extends BaseFragment {

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_return_success_fragment;
	}

	@Override
	protected void initView(View rootView) {
		((SDKTitleBar) rootView.findViewById(R.id.sdk_titlebar)).setTitle(getString(R.string.return_detail_title));
	}

	@Override
	protected void initListener() {
		// The whole host activity is finished, not just this fragment.
		mRootView.findViewById(R.id.return_success_know_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
	}
}
