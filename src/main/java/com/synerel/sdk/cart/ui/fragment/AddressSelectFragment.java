/*
 * Turns the inherited address list into a picker. Tapping a row sends that address to the address
 * controller and closes the screen. Destroying the fragment sends null, which per the class
 * comment marks a cancel.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.synerel.sdk.address.AddressCreator;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.cart.R;

/**
 * 选择收货地址：点击一个地址即选中并返回；未选就关闭视为取消
 */
public class AddressSelectFragment extends AddressAdminFragment {

	@Override
	protected int provideTitleResId() {
		return R.string.address_select_title;
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The chosen address is dispatched before finish, so it reaches the controller ahead of
		// the null that onDestroy sends when the activity goes away.
		mAddress_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AddressCreator.getAddressController().dispatchAddressSelected((AddressInfo) mAdapter.getItem(position));
				getActivity().finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AddressCreator.getAddressController().dispatchAddressSelected(null);
	}
}
