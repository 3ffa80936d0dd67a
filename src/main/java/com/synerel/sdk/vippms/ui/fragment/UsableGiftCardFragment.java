/*
 * Shows the gift card only when it can pay part of this order. Tapping it dispatches the card and
 * closes the screen.
 */
package com.synerel.sdk.vippms.ui.fragment;

import android.view.View;

import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.model.GiftCardInfo;

/**
 * 选择本单使用礼品卡：礼品卡可用于本单金额时显示，点击即选用并返回
 */
public class UsableGiftCardFragment extends GiftCardFragment {

	@Override
	protected void initListener() {
		// The layout is visible only after isShown passed, so mGiftCardInfo is already set when it
		// is clicked.
		mGiftCard_Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VipPMSCreator.getVipPMSController().dispatchChoosePMS(getActivity(), mGiftCardInfo);
				getActivity().finish();
			}
		});
	}

	@Override
	protected boolean isShown(GiftCardInfo info) {
		UsablePMSParam param = VipPMSCreator.getVipPMSController().getSelectPMSParam();
		// Without order data the pay total is 0, so canUse fails and the empty text shows.
		double payTotal = param == null ? 0 : NumberUtils.getDouble(param.payTotal);
		return info != null && info.canUse(payTotal);
	}
}
