/*
 * Coupon-only selection screen for one Haitao purchase. The goods travel in the "haitao_goods"
 * extra, which the parent hands to HaitaoCouponFragment as arguments.
 */
package com.synerel.sdk.vippms.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.vippms.VipPMSCreator;

/**
 * 选择保税商品使用的优惠券（只有优惠券页）；没选就关闭视为取消
 */
public class PMSHaitaoSelectActivity extends PMSAdminActivity {

	public static void startMe(Context context, HaitaoGoodsInfo goodsInfo) {
		Intent intent = new Intent(context, PMSHaitaoSelectActivity.class);
		intent.putExtra("haitao_goods", goodsInfo);
		context.startActivity(intent);
	}

	@Override
	protected int provideTitleResId() {
		return R.string.sdk_pms_select_title;
	}

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideCouponFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_PMS_HaitaoCouponFragment;
	}

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideGiftCardFragmentType() {
		// Null makes the parent hide pms_tab_layout and skip the gift card fragment.
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, also after HaitaoCouponFragment dispatched a choice and called
		// finish, so that choice is followed by this cancel.
		VipPMSCreator.getVipPMSController().dispatchChoosePMSUserCanceled();
	}
}
