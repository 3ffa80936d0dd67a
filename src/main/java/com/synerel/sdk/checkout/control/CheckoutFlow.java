/*
 * Starts checkout screens in the container activity by fragment type, and passes goods info as
 * arguments for the bonded buy-now flow. It also runs id-card verification by opening address
 * editing and turning the result into a success or cancel callback.
 */
package com.synerel.sdk.checkout.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.control.ModifyAddressCallback;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.custom.ISDKFragmentCreator;

/**
 * 结算导航：普通结算、保税商品立即购买结算，以及保税订单收货人的身份证验证
 */
public class CheckoutFlow {

	public void enterCheckout(Context context) {
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_NewCheckoutMainFragment, null);
	}

	public void enterCheckout(Context context, HaitaoGoodsInfo info) {
		Bundle args = new Bundle();
		// The goods info travels in the fragment arguments under the "haitao_goods" key.
		args.putSerializable("haitao_goods", info);
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_HaitaoCheckoutMainFragment, args);
	}

	/**
	 * 打开地址编辑补填身份证，保存后地址带身份证即验证成功
	 */
	public void enterCheckoutIdCardVerify(Context context, Intent intent, final CheckoutIdcardVerifyCallback callback) {
		// The address is read from the "address" extra; if the extra is missing, null is passed on
		// to ModifyAddressParam.
		AddressInfo addressInfo = (AddressInfo) intent.getSerializableExtra("address");
		Address.modifyAddress(context, new ModifyAddressParam(addressInfo, true), new ModifyAddressCallback() {

			@Override
			public void onAddressModified(AddressInfo modifiedInfo) {
				// A null callback makes the whole flow silent; both branches check it.
				if (callback == null) {
					return;
				}
				// Success needs both a returned address and an id card on it. A null result or an
				// address without an id card is reported as a cancel.
				if (modifiedInfo != null && modifiedInfo.hasIdCard()) {
					callback.onSuccess();
				} else {
					callback.onCanceled();
				}
			}

			@Override
			public void onUserCanceled() {
				if (callback != null) {
					callback.onCanceled();
				}
			}
		});
	}
}
