/*
 * Hosts a coupon tab and an optional gift card tab, swapping their fragments into one container.
 * Subclasses change the title and the fragments through the provide* hooks, which initView reads
 * once. A null gift card type hides pms_tab_layout. The intent's extras become the coupon
 * fragment's arguments.
 */
package com.synerel.sdk.vippms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.FragmentCreator;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;

/**
 * 我的优惠券和礼品卡：两个标签页
 */
public class PMSAdminActivity extends BaseActivity implements View.OnClickListener {

	protected TextView mCouponTab_TV, mGiftCardTab_TV;

	protected Fragment mCouponFragment, mGiftCardFragment;

	public static void startMe(Context context) {
		Intent intent = new Intent(context, PMSAdminActivity.class);
		// Starting an activity from a context that is not an Activity needs a new task, else
		// Android throws.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 打开并显示优惠券页
	 */
	public static void enterCoupon(Context context) {
		// Static, so calling it through a subclass still opens PMSAdminActivity, not that
		// subclass.
		startMe(context);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_pms_activity;
	}

	protected int provideTitleResId() {
		return R.string.sdk_pms_admin_title;
	}

	protected ISDKFragmentCreator.SDKFragmentType provideCouponFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_PMS_CouponListFragment;
	}

	/**
	 * 礼品卡页的类型，null 为没有礼品卡页
	 */
	protected ISDKFragmentCreator.SDKFragmentType provideGiftCardFragmentType() {
		return ISDKFragmentCreator.SDKFragmentType.SDK_PMS_GiftCardFragment;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		((SDKTitleBar) findViewById(R.id.sdk_titlebar)).setTitle(getString(provideTitleResId()));
		mCouponTab_TV = (TextView) findViewById(R.id.pms_tab_coupon_tv);
		mGiftCardTab_TV = (TextView) findViewById(R.id.pms_tab_giftcard_tv);
		mCouponFragment = FragmentCreator.getFragment(provideCouponFragmentType());
		// Passes the launch extras on, which is how HaitaoCouponFragment finds "haitao_goods"; the
		// gift card fragment gets none.
		mCouponFragment.setArguments(getIntent().getExtras());
		ISDKFragmentCreator.SDKFragmentType giftCardType = provideGiftCardFragmentType();
		if (giftCardType == null) {
			findViewById(R.id.pms_tab_layout).setVisibility(View.GONE);
		} else {
			mGiftCardFragment = FragmentCreator.getFragment(giftCardType);
		}
		// The coupon tab is shown first.
		showTab(true);
	}

	@Override
	protected void initListener() {
		mCouponTab_TV.setOnClickListener(this);
		mGiftCardTab_TV.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the coupon tab selects the gift card tab.
		showTab(v == mCouponTab_TV);
	}

	protected void showTab(boolean coupon) {
		mCouponTab_TV.setSelected(coupon);
		mGiftCardTab_TV.setSelected(!coupon);
		// commitAllowingStateLoss lets the swap go through even after the state was saved, where
		// commit would throw.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.pms_fragment_container, coupon ? mCouponFragment : mGiftCardFragment)
				.commitAllowingStateLoss();
	}
}
