/*
 * Lists addresses through an adapter built by CartAdapterCreator; the fragment never hands it
 * data. initData redraws the list at once, then starts Address.requestAddressList behind a
 * progress indicator. The list is redrawn again whenever an ADDRESS_LIST_REFRESH broadcast
 * arrives.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.AddressActionConstants;
import com.synerel.sdk.address.control.AddAddressParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;

/**
 * 地址管理：列出用户的收货地址，可编辑、删除和新增
 */
public class AddressAdminFragment extends BaseFragment {

	protected ListView mAddress_LV;

	protected BaseAdapter mAdapter;

	protected TextView mEmpty_TV;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_address_list_fragment;
	}

	/**
	 * Subclasses can override this to reuse the screen under another title.
	 */
	protected int provideTitleResId() {
		return R.string.address_admin_title;
	}

	@Override
	protected void initView(View rootView) {
		View titleBar = rootView.findViewById(R.id.sdk_titlebar);
		// The title is set only when the layout's sdk_titlebar is an SDKTitleBar.
		if (titleBar instanceof SDKTitleBar) {
			((SDKTitleBar) titleBar).setTitle(getString(provideTitleResId()));
		}
		mAddress_LV = (ListView) rootView.findViewById(R.id.address_list_lv);
		mEmpty_TV = (TextView) rootView.findViewById(R.id.address_empty_tv);
		mAdapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_ADDRESS_LIST);
		mAddress_LV.setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
		mRootView.findViewById(R.id.address_gotoadd_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Address.addAddress(v.getContext(), new AddAddressParam(false), null);
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		// Redraws with whatever the adapter already holds before the request returns.
		refreshList();
		CartSupport.showProgress(getActivity());
		Address.requestAddressList(getActivity(), new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// Success only hides the progress; the list itself is redrawn in
				// onReceiveBroadcast.
				CartSupport.hideProgress(getActivity());
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				CartSupport.showError(getActivity(), status.getMessage());
			}
		});
	}

	@Override
	protected String[] provideBroadcastActions() {
		return new String[] { AddressActionConstants.ADDRESS_LIST_REFRESH };
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		// Any registered action leads to a redraw; only one action is registered.
		refreshList();
	}

	protected void refreshList() {
		mAdapter.notifyDataSetChanged();
		// The empty hint follows the adapter's count after each redraw, e.g. 0 addresses shows it,
		// and 1 or more hides it.
		mEmpty_TV.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
