/*
 * Edits an existing address with the add-address form. initData fills the fields from the address
 * in the arguments, and buildParam adds its address id to the save request. Results go out as a
 * modify dispatch instead of an add. A delete button, hidden by the parent, is shown here and
 * deletes after confirmation. The parent's onDestroy sends null through dispatchResult, so closing
 * without saving reports null as a modify result.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.address.AddressCreator;
import com.synerel.sdk.address.control.AddressController;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.address.model.request.EditAddressParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;

/**
 * 修改收货地址（也用于补填身份证）：填入原地址，保存或删除
 */
public class UpdateAddressFragment extends WeimeiAddAddressFragment {

	/**
	 * Set in initData from the arguments; buildParam and deleteAddress read its addressId, so they
	 * rely on it being non-null.
	 */
	protected AddressInfo mAddressInfo;

	@Override
	protected int provideTitleResId() {
		return R.string.address_update_title;
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The parent hides this button in initView, which runs before initListener, so setting it
		// visible here is what shows it.
		View del = mRootView.findViewById(R.id.address_edit_del_btn);
		del.setVisibility(View.VISIBLE);
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onDelClicked();
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		// super reads the id-card flag from the same arguments and shows or hides the id-card
		// field before the fields are filled.
		super.initData(rootView, savedInstanceState);
		mAddressInfo = (AddressInfo) getArguments().getSerializable(AddressController.EXTRA_ADDRESS);
		// Without an address there is nothing to edit, so the screen closes and the form stays
		// empty.
		if (mAddressInfo == null) {
			getActivity().finish();
			return;
		}
		mName_ET.setText(mAddressInfo.consignee);
		mPhone_ET.setText(mAddressInfo.mobile);
		// The area id and name go straight into the parent's fields, so validate passes without
		// choosing the area again.
		mAreaId = mAddressInfo.areaId;
		mAreaName = mAddressInfo.areaName;
		if (mAreaName != null) {
			// Stored names join levels with dots and are shown with spaces, so "A.B.C" displays as
			// "A B C".
			mArea_TV.setText(mAreaName.replace(".", " "));
		}
		mDetail_ET.setText(mAddressInfo.address);
		// Sets both the stored value that is submitted and the hint text shown.
		setTransportDay(mAddressInfo.transportDay);
		mDefault_CB.setChecked(mAddressInfo.isDefault);
		mIdCard_ET.setText(mAddressInfo.idCard);
	}

	@Override
	protected EditAddressParam buildParam() {
		EditAddressParam param = super.buildParam();
		// The address id is the only field added to the parent's parameters.
		param.addressId = mAddressInfo.addressId;
		return param;
	}

	@Override
	protected void onSaved(AddressInfo addressInfo) {
		CartSupport.showTip(getActivity(), getString(R.string.address_edit_tip_update_success));
		dispatchResult(addressInfo);
		getActivity().finish();
	}

	@Override
	protected void dispatchResult(AddressInfo addressInfo) {
		AddressCreator.getAddressController().dispatchAddressModified(addressInfo);
	}

	protected void onDelClicked() {
		// Here confirm is the left button; the right button has no listener and just closes the
		// dialog.
		new CustomDialogBuilder(getActivity()).text(R.string.address_del_confirm)
				.leftBtn(R.string.address_del_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteAddress();
					}
				}).rightBtn(R.string.address_del_cancel, null).build().show();
	}

	protected void deleteAddress() {
		CartSupport.showProgress(getActivity());
		AddressCreator.getAddressController().requestDeleteAddress(getActivity(), mAddressInfo.addressId,
				new VipAPICallback() {

					@Override
					public void onSuccess(Object data) {
						CartSupport.hideProgress(getActivity());
						CartSupport.showTip(getActivity(), getString(R.string.address_edit_tip_del_success));
						// The delete sends no dispatch of its own; the null from onDestroy follows
						// as the activity closes.
						getActivity().finish();
					}

					@Override
					public void onFailed(VipAPIStatus status) {
						CartSupport.hideProgress(getActivity());
						CartSupport.showError(getActivity(), status.getMessage());
					}
				});
	}
}
