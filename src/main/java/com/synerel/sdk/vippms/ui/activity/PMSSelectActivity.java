/*
 * Selection screen for the current order, with a usable coupon tab and a usable gift card tab.
 * Each fragment dispatches the choice and then finishes the screen.
 */
package com.synerel.sdk.vippms.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.vippms.VipPMSCreator;

/**
 * 选择本单使用的优惠券或礼品卡；没选就关闭视为取消
 */
public class PMSSelectActivity extends PMSAdminActivity {

	public static void startMe(Context context) {
		context.startActivity(new Intent(context, PMSSelectActivity.class));
	}

	/**
	 * 打开并显示优惠券页
	 */
	public static void enterSelectCoupon(Context context) {
		// Same screen as startMe; initView always shows the coupon tab first.
		startMe(context);
	}

	@Override
	protected int provideTitleResId() {
		return R.string.sdk_pms_select_title;
	}

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideCouponFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_PMS_UsableCouponFragment;
	}

	@Override
	protected ISDKFragmentCreator.SDKFragmentType provideGiftCardFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_PMS_UsableGiftCardFragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, also after a fragment dispatched a choice and called finish.
		VipPMSCreator.getVipPMSController().dispatchChoosePMSUserCanceled();
	}
}
