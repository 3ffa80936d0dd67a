/*
 * Drives the order confirmation screen: it loads the user's addresses, picks one, asks the
 * checkout controller for the amount breakdown of that address's area, and then redraws four
 * sections (address, money detail, pay type, invoice) from the shared state. Control starts in
 * initData with requestAddressList. The ADDRESS_LIST_REFRESH broadcast reaches
 * onAddressListRefreshed, which selects an address, and setSelectedAddressInfoWhenChanged then
 * calls requestCheckoutInfo, whose callbacks end in updateDataToUI. The CheckoutConfig flags
 * choose an inline or a separate-screen variant for the address and pay sections, and each
 * section's init, listener, update and validate steps follow the same flag. Submitting runs the
 * address, pay and bill checks in that order before gotoPay creates the order.
 */
package com.synerel.sdk.checkout.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.AddressActionConstants;
import com.synerel.sdk.address.control.AddAddressCallback;
import com.synerel.sdk.address.control.AddAddressParam;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.control.SelectAddressCallback;
import com.synerel.sdk.address.control.SelectAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.ObjectUtils;
import com.synerel.sdk.base.utils.ViewUtils;
import com.synerel.sdk.cart.CartConfig;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.common.view.NoScrollListView;
import com.synerel.sdk.cart.common.view.TimeTickerView;
import com.synerel.sdk.cart.common.view.VSHierarRadioGroup;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.checkout.CheckoutConfig;
import com.synerel.sdk.checkout.CheckoutCreator;
import com.synerel.sdk.checkout.control.CheckoutController;
import com.synerel.sdk.checkout.control.CheckoutIdcardVerifyCallback;
import com.synerel.sdk.checkout.model.BillInfoModel;
import com.synerel.sdk.checkout.model.CheckoutInfo;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.control.SelectPayTypeCallback;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;
import com.synerel.sdk.vippms.VipPMSCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's select listener so that picks made inside CheckoutAddressListAdapter
 * arrive through onAddressSelect and follow the same path as row clicks.
 */
public class NewCheckoutMainFragment extends BaseFragment implements CheckoutAddressListAdapter.AddressSelectListener {

	/**
	 * 主Scroll
	 */
	protected ScrollView mMain_SV;
	/**
	 * 收货信息容器
	 */
	protected View mAddressRootView;
	/**
	 * Host into which sdk_checkout_address_main is inflated; most address views below are looked
	 * up from that inflated content or from the root view.
	 */
	protected ViewGroup mAddressListContainer_Layout;
	/**
	 * Optional ID card tip; the layout may not contain it, so every use checks it for null first.
	 */
	protected View mCheckoutIdcardVerifyTipView;
	/**
	 * 收货信息的新增按钮
	 */
	protected View mAddAddress_V;
	/**
	 * Add-address row inside the expanded list; it is hidden once the list reaches
	 * CartConfig.maxAddressCount.
	 */
	protected View mAddAddress_Layout;
	/**
	 * Add button inside the expanded list; the shared click listener sends it to
	 * onAddAddressBtnClicked.
	 */
	protected View mAddAddress_BT;

	/**
	 * 展开
	 */
	protected View mExpandList_Layout;
	/**
	 * 当前(用于主页面显示)的地址
	 */
	protected View mCurrentAddressContainer_Layout;
	/**
	 * Single-address row; in select mode its select-mode variant is looked up first, and the plain
	 * row is the fallback when that lookup returns null.
	 */
	protected View mCurrentAddress_Layout;

	/**
	 * 列表的地址
	 */
	protected View mAddressList_Layout;
	/**
	 * List view showing every address while the list is expanded, or when exactly one address
	 * exists.
	 */
	protected NoScrollListView mAddressList_LV;
	/**
	 * Comes from CheckoutCreator; it gets the data through setData and reports choices back to
	 * this fragment.
	 */
	protected CheckoutAddressListAdapter mCheckoutAddressListAdapter;

	/**
	 * 收起
	 */
	protected View mCollapseList_Layout;

	/**
	 * 用于填充收货信息的View
	 */
	protected TextView mName_TV;
	/**
	 * Filled from the selected address's mobile in updateCurrentAddressView.
	 */
	protected TextView mMobile_TV;
	/**
	 * Shows the full address name built by AddressInfo.
	 */
	protected TextView mAddress_TV;
	/**
	 * Shows the address's transport-day hint text.
	 */
	protected TextView mTransportDay_TV;
	/**
	 * Entry to ID card verification; visible only when verification is needed and the selected
	 * address has no ID card.
	 */
	protected View mIdVerify_Layout;

	/**
	 * 支付方式容器
	 */
	protected View mPayRootView;
	/**
	 * Content of the inline pay section; it can be missing from the layout, so it is null-checked.
	 */
	protected View mPayListContentView;
	/**
	 * Holder whose id is passed to Pay.generatPayTypeView as the mount point of the pay type
	 * fragment.
	 */
	protected View mPayListContainer_Layout;
	/**
	 * Inline-mode fragment, rebuilt on every pay section update; it is null while the amount or
	 * the selected address is missing.
	 */
	protected PayTypeSelectFragment mPayTypeSelectFragment;

	/**
	 * In select mode this root carries the chosen PayTypeSelectModel as its view tag, and both the
	 * update and validate steps read it from there.
	 */
	protected View mPayRootViewForSelectMode;
	/**
	 * Content of the select-mode pay section, made visible once at init.
	 */
	protected View mPayContentViewForSelectMode;
	/**
	 * Row showing the chosen pay type in select mode.
	 */
	protected View mSelectedPayType_Layout;
	/**
	 * Holds getPayTypeDisplayName of the tagged model, or is cleared when no pay type is chosen.
	 */
	protected TextView mSelectedPayType_TV;

	/* 计算金额，用于支付 */
	protected OrderModelForPay mOrderModelForPay;

	/* 费用明细View */
	protected View mMoneyDetailRootView;
	/**
	 * Host into which sdk_checkout_detail is inflated; the money rows are looked up inside it.
	 */
	protected ViewGroup mMoneyDetailContainer;
	/**
	 * Goods total row; its value view is the only part it needs.
	 */
	protected View mGoods_total_Layout;
	/**
	 * Shows amount.goodsTotal through mMoneyFormat.
	 */
	protected TextView mGoods_total_value_TV;
	/**
	 * Favourable activity row, shown only when the amount reports an active favourable total.
	 */
	protected View mFavActive_total_layout;
	/**
	 * Shows activeFavTotal through the minus money format.
	 */
	protected TextView mFavActive_total_value_TV;
	/**
	 * Gift card row; its value is the coupon total with a leading minus sign.
	 */
	protected View mGiftCard_total_layout;
	/**
	 * Shows "-" joined to the formatted couponTotal.
	 */
	protected TextView mGiftCard_total_value_TV;
	/**
	 * Cleared and refilled with one inflated row per supplier each time updateFreights runs.
	 */
	protected ViewGroup mCheckout_detail_freight_Layout;

	/* 金额提交 */
	protected View mCheckou_sum_Layout;
	/**
	 * Shows amount.payTotal; it is cleared when there is no amount.
	 */
	protected TextView mSum_TV;
	/**
	 * Shows amount.savingGoodsTotal.
	 */
	protected TextView mSaved_TV;
	/**
	 * Tapping it starts onSubmitClicked.
	 */
	protected View mSubmit_Layout;
	/**
	 * Its label is set once at init to the go-to-pay text.
	 */
	protected TextView mSubmitLabel_TV;
	/**
	 * Stopped when the amount is missing and again in onDestroy.
	 */
	protected TimeTickerView mSubmitCountDown_TV;

	/* 发票部分的统一包含View */
	protected View mBillExtraRootView;
	/* 发票部分 */
	protected View mBill_Layout;
	/* 不开发票布局 */
	protected View mNoBill_Layout;

	/* 不开发票试图 */
	protected View mNoBillWhy_V;

	/* 发票信息的入口及入口状态View */
	protected View mBillHint_Layout;
	/**
	 * Shares one click listener with mBillHint_Layout, so a tap on either opens the invoice
	 * editor.
	 */
	protected View mBillHint_V;
	/* 发票信息的容器 */
	protected View mBillDetail_Layout;
	/* 发票抬头类型 */
	protected VSHierarRadioGroup mBillType_RG;
	/* 发票抬头输入框 */
	protected EditText mBillTitle_ET;

	/* 当前选中的地址 */
	protected AddressInfo mSelectedAddressInfo;
	/* 刷新之前选中的上一个地址 */
	protected AddressInfo mLastRecentAddressInfo;

	/* 金额格式 */
	protected String mMoneyFormat;
	/**
	 * Format used for amounts shown as deductions, such as the favourable activity total.
	 */
	protected String mMoneyMinusFormat;

	/**
	 * Copied from the selected address; inline validation clears it first and sets it again only
	 * when it passes, and gotoPay sends it.
	 */
	protected String mAddressId;
	/**
	 * Area of the selected address; requestCheckoutInfo sends it, so it must be set before any
	 * checkout request.
	 */
	protected String mAreaId;
	/**
	 * Null until the first successful checkout request; every reader null-checks it and its
	 * amount.
	 */
	protected CheckoutInfo mCheckoutInfo;
	/**
	 * Set only when pay validation passes, then passed to gotoPay; each validation run resets it
	 * to null first.
	 */
	protected PayTypeSelectModel mPaySelectModel;
	/**
	 * Static, so invoice choices outlive this fragment and are shared by every instance; billType
	 * holds "0", "1" or "2", and refreshBillInfoUI parses it as an int.
	 */
	public static BillInfoModel billInfoModel = new BillInfoModel();

	/**
	 * Created from the activity at the start of initView; every init method that inflates views
	 * depends on it.
	 */
	protected LayoutInflater mLayoutInflater;

	/**
	 * Lets showProgress skip a second indicator while one is already showing; hideProgress clears
	 * it.
	 */
	protected boolean mIsProgress;

	/**
	 * Personal invoice title remembered while another type is selected, so it can come back when
	 * the user returns to personal.
	 */
	protected CharSequence mLastRecentBillTitle_Per;
	/**
	 * Company invoice title remembered the same way for the company type.
	 */
	protected CharSequence mLastRecentBillTitle_Com;

	/**
	 * Obtained in initData; requests sent before that would meet a null controller.
	 */
	protected CheckoutController mCheckoutController;

	/**
	 * Scrolls the main ScrollView down so an opened invoice detail comes into view.
	 */
	protected Runnable mBillOpenScrollRun = new Runnable() {

		@Override
		public void run() {
			// Converts 150dp to pixels with rounding, for example density 2.0 gives (int) 300.5 =
			// 300 px.
			int scrollOfPx = (int) (150f * getResources().getDisplayMetrics().density + 0.5f);
			if (mBillDetail_Layout != null) {
				// Uses the detail layout's height when it is taller, so a tall detail is still
				// scrolled far enough.
				scrollOfPx = Math.max(scrollOfPx, mBillDetail_Layout.getHeight());
			}
			mMain_SV.smoothScrollBy(0, scrollOfPx);
		}
	};
	/**
	 * Field holding a gift card total view.
	 */
	protected TextView checkoutGiftcardTotalTv;

	/**
	 * Container of the invoice title summary; updateBillView hides it when the order has haitao
	 * goods that can be invoiced.
	 */
	protected LinearLayout billTitleContainer;

	/**
	 * Shows the invoice type word, set by refreshBillInfoUI and
	 * updateBillTitleWhenAddressSelected.
	 */
	protected TextView billTitleType;

	/**
	 * Shows the invoice title text, or is hidden when the invoice type is "0".
	 */
	protected TextView billTitleContent;

	@Override
	protected String getStatisticsPageName() {
		// Page name this fragment reports for statistics.
		return "settleaccounts";
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_fragment_checkout_main;
	}

	@Override
	protected void initView(View rootView) {
		// Must come first: each init method below inflates or looks up views with this inflater.
		mLayoutInflater = LayoutInflater.from(getActivity());

		mMain_SV = (ScrollView) rootView.findViewById(R.id.checkout_main_sv);

		// Address init also looks up the invoice title views, so it runs before the other
		// sections.
		initAddressView(rootView);

		initMoneyDetailView(rootView);

		initPayTypeView(rootView);

		initBillView(rootView);
	}

	@Override
	protected void initListener() {

		// Listener setup follows the same section order as initView and expects every view from it
		// to exist.
		initAddressListener();

		initMoneyDetailListener();

		initPayTypeListener();

		initBillListener();
	}

	@Override
	protected String[] provideBroadcastActions() {
		// Any other action reaching onReceiveBroadcast is ignored, because no branch handles it.
		return new String[] { AddressActionConstants.ADDRESS_LIST_REFRESH,
		        CartActionConstants.CART_TIMER_FINISH,
		        OrderActionConstants.ORDER_PAY_DONE_ACTION,
		        AddressActionConstants.BILL_TITLE_REFRESH, };
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		// Dispatches on the action string; a new action must be listed both here and in
		// provideBroadcastActions.
		if (AddressActionConstants.ADDRESS_LIST_REFRESH.equals(action)) {
			onAddressListRefreshed();
		} else if (CartActionConstants.CART_TIMER_FINISH.equals(action)) {
			onCartTimerFinish();
		} else if (OrderActionConstants.ORDER_PAY_DONE_ACTION.equals(action)) {
			onOrderPayDone();
		} else if (AddressActionConstants.BILL_TITLE_REFRESH.equals(action)) {
			// A bill title refresh only redraws the invoice summary from the static billInfoModel.
			refreshBillInfoUI();
		}

	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {

		// The controller has to be set before requestAddressList, since a list refresh leads to
		// requestCheckoutInfo.
		mCheckoutController = CheckoutCreator.getCheckoutController();

		// The address list arrives later; the selected address and checkout info follow from the
		// list-refresh broadcast.
		requestAddressList();
	}

	protected void updateDataToUI() {

		// Address goes first because the pay section below reads mSelectedAddressInfo and the bill
		// section reads the haitao flags from mCheckoutInfo.
		updateAddressView();

		updateMoneyDetailView();

		updatePayTypeView();

		updateBillView();
	}

	//进入订单页刷新金额
	protected void requestCheckoutInfo() {
		// The activity is captured once so the callbacks hide progress on the same context that
		// showed it.
		final Context context = getActivity();

		showProgress(context);

		// Requests the amount for mAreaId; both outcomes hide progress before delegating.
		mCheckoutController.requestCheckoutInfo(context, mAreaId,
		        new VipAPICallback() {

			        @Override
			        public void onSuccess(Object responseObject) {
				        hideProgress(context);
				        onRequestCheckoutInfoSuccess(context, responseObject);
			        }

			        @Override
			        public void onFailed(VipAPIStatus status) {
				        hideProgress(context);
				        onRequestCheckoutInfoFailed(context, status);
			        }
		        });
	}

	protected void onRequestCheckoutInfoSuccess(Context context,
	        Object responseObject) {
		// Replaces the current info with the response before redrawing every section.
		mCheckoutInfo = (CheckoutInfo) responseObject;

		updateDataToUI();
	}

	protected void onRequestCheckoutInfoFailed(Context context,
	        VipAPIStatus status) {
		// Status code 7001 gets a fixed message saying the goods can't be bought for now; every
		// other failure shows the server message.
		if (status.getCode() == 7001) {
			CartSupport.showError(context, "很抱歉，该商品暂时不支持购买");
		} else {
			CartSupport.showError(context, status.getMessage());
		}

		// Redraws even on failure, from whatever mCheckoutInfo holds: the last successful
		// response, or null.
		updateDataToUI();
	}

	protected void onSubmitClicked(View v) {
		// Short-circuits, so pay type is checked only after the address passes, and bill only
		// after pay; the first failing check shows its own tip.
		if (validateAddress() && validatePayType()
		        && validateBill()) {
			doSubmit();
		}
	}

	//提交订单
	protected void doSubmit() {
		// Progress here goes straight to CartSupport without setting mIsProgress; the callbacks'
		// hideProgress clears the flag either way.
		final Context context = getActivity();

		CartSupport.showProgress(context);

		String billT = null;

		// Picks the title by type: "1" sends billPer, "2" sends billCom, any other type sends a
		// null title.
		if (TextUtils.equals("1", billInfoModel.billType)) {
			billT = billInfoModel.billPer;
		} else if (TextUtils.equals("2", billInfoModel.billType)) {
			billT = billInfoModel.billCom;
		}
		// gotoPay takes the address id and pay model filled in by the validations that just
		// passed.
		mCheckoutController.gotoPay(context, mAddressId, mPaySelectModel,
		        billInfoModel.billType, billT, new VipAPICallback() {

			        @Override
			        public void onSuccess(Object responseObject) {
				        hideProgress(context);
				        onCreateOrderSuccess(context, responseObject);
			        }

			        @Override
			        public void onFailed(VipAPIStatus status) {
				        hideProgress(context);
				        onCreateOrderFailed(context, status);
			        }
		        });
	}

	protected void onCreateOrderSuccess(Context context, Object responseObject) {
		// On success the only step here is cancelUse on the PMS controller.
		VipPMSCreator.getVipPMSController().cancelUse(context);
	}

	protected void onCreateOrderFailed(Context context, VipAPIStatus status) {
		// Status 15003 opens a two-button dialog: the left button resets the city, the right one
		// opens address editing for the current address.
		if (15003 == status.getCode()) {
			CustomDialogBuilder dialog = new CustomDialogBuilder(getActivity());
			dialog.text(R.string.order_create_tip_warehouse_error);
			dialog.leftBtn(
			        R.string.order_create_tip_warehouse_error_op_change_warehouse,
			        new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialogInterface,
				                int i) {
					        CartSupport
					                .goResetCity(NewCheckoutMainFragment.this.getActivity());
				        }
			        })
			        .rightBtn(
			                R.string.order_create_tip_warehouse_error_op_change_address,
			                new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(
				                        DialogInterface dialogInterface, int i) {
					                // Asks for ID card input in the edit screen when this order
					                // needs ID card verification.
					                ModifyAddressParam command = new ModifyAddressParam(
					                        mSelectedAddressInfo,
					                        needVerifyIdCard());
					                Address.modifyAddress(getActivity(),
					                        command, null);
				                }
			                }).build().show();
		} else {
			// All other failures show the server's message.
			CartSupport.showError(context, status.getMessage());
		}
	}

	protected void showProgress(Context context) {
		// Shows the indicator only once; repeated calls while it is showing do nothing.
		if (!mIsProgress) {
			mIsProgress = true;

			CartSupport.showProgress(context);
		}
	}

	protected void hideProgress(Context context) {
		// Clears the flag before hiding, even when no indicator was showing.
		mIsProgress = false;

		CartSupport.hideProgress(context);
	}

	/**
	 * 可选择的按钮点击事件,此处不进行登录判断
	 */
	@Override
	public void onLeftClicked() { // 左键
		// The left title button closes the whole hosting activity.
		finish();
	}

	public void finish() {
		// The activity can be null after the fragment detaches, so the call is skipped then.
		if (null != getActivity()) {
			getActivity().finish();
		}
	}

	protected void onCartTimerFinish() {
		// A finished cart timer closes the checkout screen.
		finish();
	}

	protected void onOrderPayDone() {
		// A finished payment also closes the screen.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so the ticker doesn't keep running after the fragment is destroyed.
		mSubmitCountDown_TV.stop();
	}

	// 价格明细部分
	protected void initMoneyDetailView(View rootView) {
		// Both format strings are applied with String.format to amounts from the server.
		mMoneyFormat = getString(R.string.cart_money);
		mMoneyMinusFormat = getString(R.string.cart_money_minus);

		mMoneyDetailRootView = rootView
		        .findViewById(R.id.checkout_detail_container_rlt);
		mMoneyDetailContainer = (ViewGroup) mMoneyDetailRootView
		        .findViewById(R.id.checkout_detail_list_container_frt);

		// The detail layout is attached to the container, so the lookups below search inside it.
		mLayoutInflater
		        .inflate(R.layout.sdk_checkout_detail, mMoneyDetailContainer);

		mGoods_total_Layout = mMoneyDetailContainer
		        .findViewById(R.id.checkout_goods_total_layout);
		mGoods_total_value_TV = (TextView) mGoods_total_Layout
		        .findViewById(R.id.checkout_goods_total_value_tv);

		// 优惠活动
		mFavActive_total_layout = mMoneyDetailContainer
		        .findViewById(R.id.checkout_favactive_total_layout);
		mFavActive_total_value_TV = (TextView) mFavActive_total_layout
		        .findViewById(R.id.checkout_favactive_total_value_tv);

		mGiftCard_total_layout = mMoneyDetailContainer
		        .findViewById(R.id.checkout_giftcard_total_layout);
		mGiftCard_total_value_TV = (TextView) mGiftCard_total_layout
		        .findViewById(R.id.checkout_giftcard_total_value_tv);

		mCheckout_detail_freight_Layout = (ViewGroup) mMoneyDetailContainer
		        .findViewById(R.id.checkout_detail_freight_container);

		mCheckou_sum_Layout = rootView.findViewById(R.id.cart_main_info_rl);
		mSum_TV = (TextView) mCheckou_sum_Layout
		        .findViewById(R.id.cart_main_info_price_total_tv);
		mSaved_TV = (TextView) mCheckou_sum_Layout
		        .findViewById(R.id.cart_main_info_price_save_tv);

		mSubmit_Layout = mCheckou_sum_Layout
		        .findViewById(R.id.cart_main_account_layout);
		mSubmitLabel_TV = (TextView) mSubmit_Layout
		        .findViewById(R.id.cart_main_info_account_label);

		mSubmitCountDown_TV = (TimeTickerView) mSubmit_Layout
		        .findViewById(R.id.cart_main_info_account_ttv);

		// The submit label is set once here; the amount updates never change it.
		mSubmitLabel_TV.setText(R.string.checkout_goto_pay_label);

	}

	protected void initMoneyDetailListener() {
		// Submit runs the validations in onSubmitClicked before any order is created.
		mSubmit_Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSubmitClicked(v);
			}
		});
	}

	/**
	 * 更新金额相关
	 */
	protected void updateMoneyDetailView() {
		CheckoutInfo.AmountTotalInfo amountTotalInfo = null;

		// Falls back to the cleared state when either the info or its amount is missing.
		if (null != mCheckoutInfo && null != mCheckoutInfo.amount) {
			amountTotalInfo = mCheckoutInfo.amount;
		}

		if (amountTotalInfo == null) {
			// With no amount every value is cleared, the sum bar is hidden and the countdown
			// stops.
			mGoods_total_value_TV.setText(null);
			mFavActive_total_layout.setVisibility(View.GONE);
			mFavActive_total_value_TV.setText(null);
			mGiftCard_total_value_TV.setText(null);
			mSum_TV.setText(null);
			mSaved_TV.setText(null);
			mCheckou_sum_Layout.setVisibility(View.GONE);
			mSubmitCountDown_TV.stop();

			// Passing null only empties the freight container.
			updateFreights(null);
		} else {
			mGoods_total_value_TV.setText(String.format(mMoneyFormat,
			        amountTotalInfo.goodsTotal));
			
			//如果有优惠活动，则显示优惠活动行
			if(amountTotalInfo.hasActiveFavTotal()) {
				mFavActive_total_value_TV.setText(String.format(
				        mMoneyMinusFormat, amountTotalInfo.activeFavTotal));
				mFavActive_total_layout.setVisibility(View.VISIBLE);
			} else {
				mFavActive_total_value_TV.setText(null);
				mFavActive_total_layout.setVisibility(View.GONE);
			}
			
			// The gift card row builds its minus sign by hand with the plain format, unlike the
			// favourable row, which uses mMoneyMinusFormat.
			mGiftCard_total_value_TV.setText("-"
			        + String.format(mMoneyFormat, amountTotalInfo.couponTotal));
			mSum_TV.setText(String.format(mMoneyFormat,
			        amountTotalInfo.payTotal));
			mSaved_TV.setText(String.format(mMoneyFormat,
			        amountTotalInfo.savingGoodsTotal));

			// Freight rows come from the per-supplier amount list.
			updateFreights(amountTotalInfo.amountList);
		}
	}

	/**
	 * 更新快递费
	 */
	protected void updateFreights(List<CheckoutInfo.AmountTotalInfo> amountList) {
		// The container is emptied first so repeated updates don't stack rows.
		mCheckout_detail_freight_Layout.removeAllViews();
		if (amountList == null) {
			return;
		}

		// The loop reads mCheckoutInfo.amount.amountList, the same list the only caller passes in.
		for (int i = 0; i < mCheckoutInfo.amount.amountList.size(); i++) {
			CheckoutInfo.AmountTotalInfo amount = mCheckoutInfo.amount.amountList.get(i);

			View freightItem = mLayoutInflater.inflate(
			        R.layout.sdk_checkout_detail_freight_item,
			        mCheckout_detail_freight_Layout, false);

			TextView brandNameTV = (TextView) freightItem
			        .findViewById(R.id.checkout_freight_item_name_tv);
			TextView freightValueTV = (TextView) freightItem
			        .findViewById(R.id.checkout_freight_item_value_tv);

			brandNameTV.setText(amount.supplierName);
			String shipFee = amount.shippingFee;
			// Drops everything from the first dot, so "12.50" shows as "12" and "8" stays "8"; a
			// null or empty fee is passed on as it is.
			if (!TextUtils.isEmpty(shipFee) && shipFee.contains(".")) {
				int endIndex = shipFee.indexOf(".");
				shipFee = shipFee.substring(0, endIndex);
			}
			freightValueTV.setText(getString(R.string.cart_money,
			        shipFee));

			mCheckout_detail_freight_Layout.addView(freightItem);
		}
	}

	protected void initPayTypeView(View rootView) {
		// The same config flag picks the variant in init, listener, update and validate, so it
		// must not change while the fragment is alive.
		if (CheckoutConfig.useSelectModeForPayType) {
			initPayTypeViewForSelectMode(rootView);
		} else {
			initPayTypeViewForNonSelectMode(rootView);
		}

	}

	protected void initPayTypeListener() {
		if (CheckoutConfig.useSelectModeForPayType) {
			initPayTypeListenerForSelectMode();
		} else {
			initPayTypeListenerForNonSelectMode();
		}
	}

	protected void updatePayTypeView() {
		if (CheckoutConfig.useSelectModeForPayType) {
			updatePayTypeViewForSelectMode();
		} else {
			updatePayTypeViewForNonSelectMode();
		}
	}

	protected boolean validatePayType() {
		if (CheckoutConfig.useSelectModeForPayType) {
			return validatePayTypeForSelectMode();
		} else {
			return validatePayTypeForNonSelectMode();
		}
	}

	protected boolean validateCheckoutInfo() {
		// When no checkout info exists it asks for it and returns false, so the user has to tap
		// submit again once it arrives.
		boolean hasInfo = true;
		if (null == mCheckoutInfo) {
			hasInfo = false;

			requestCheckoutInfo();
		}
		return hasInfo;
	}

	protected boolean validatePayTypeSelectModel(PayTypeSelectModel payModel) {
		boolean result = false;
		// A null model or one with no pay type shows the no-pay-type tip.
		if (null == payModel || !payModel.hasSelectedPayType()) {
			CartSupport
			        .showTip(
			                getActivity(),
			                getActivity().getResources().getString(
			                        R.string.checkout_tip_no_paytype));
		} else if (payModel.isBankCard() && !payModel.isBankCardSelected()) {
			CartSupport.showTip(getActivity(), getActivity().getResources()
			        .getString(R.string.checkout_tip_no_bankcard));
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * 初始化支付方式View
	 */
	protected void initPayTypeViewForNonSelectMode(View rootView) {
		mPayRootView = rootView
		        .findViewById(R.id.checkout_pay_container_rlt);

		mPayListContentView = mPayRootView
		        .findViewById(R.id.checkout_pay_noneselectmode_content_rlt);

		mPayListContainer_Layout = mPayRootView
		        .findViewById(R.id.checkout_pay_list_container_frt);

		// The section shows at once, but the list holder stays hidden until an amount and an
		// address exist.
		mPayRootView.setVisibility(View.VISIBLE);
		if (null != mPayListContentView)
			mPayListContentView.setVisibility(View.VISIBLE);
		mPayListContainer_Layout.setVisibility(View.GONE);
	}

	/**
	 * 初始化支付方式监听
	 */
	protected void initPayTypeListenerForNonSelectMode() {
	}

	/**
	 * 更新支付方式View
	 */
	protected void updatePayTypeViewForNonSelectMode() {
		// With no amount or no address the fragment and the pay order model are both dropped, so
		// validation finds no model.
		CheckoutInfo.AmountTotalInfo amountTotalInfo = (null == mCheckoutInfo ? null
		        : mCheckoutInfo.amount);

		if (null == amountTotalInfo) {
			mPayListContainer_Layout.setVisibility(View.GONE);

			mPayTypeSelectFragment = null;
			mOrderModelForPay = null;
		} else {
			AddressInfo addressInfo = mSelectedAddressInfo;
			if (null == addressInfo) {
				mPayListContainer_Layout.setVisibility(View.GONE);

				mPayTypeSelectFragment = null;
				mOrderModelForPay = null;
			} else {

				mPayListContainer_Layout.setVisibility(View.VISIBLE);

				// Builds the pay order model from the pay total, the suppliers, the current
				// warehouse, the selected address's area and id, and the haitao flag.
				mOrderModelForPay = new OrderModelForPay(
				        amountTotalInfo.payTotal,
				        amountTotalInfo.getSuppliers(),
				        CartSupport.getWarehouse(getActivity()),
				        addressInfo.areaId, addressInfo.addressId,
				        hasHaitaoGoods(), 0);
				// Mounts a new pay type fragment in the list holder on each update, using the
				// order model just built.
				mPayTypeSelectFragment = Pay.generatPayTypeView(
				        getFragmentManager(),
				        R.id.checkout_pay_list_container_frt, mOrderModelForPay);
				mPayListContainer_Layout.setVisibility(View.VISIBLE);
			}
		}
	}

	protected boolean validatePayTypeForNonSelectMode() {
		boolean result = false;

		mPaySelectModel = null;

		// No checkout info: validation fails and a checkout request has just been sent.
		if (!validateCheckoutInfo()) {
		} else if (null != mPayTypeSelectFragment
		        && !mPayTypeSelectFragment.checkHasLoadPayTypes()) {
		} else {
			PayTypeSelectModel payModel = null;
			// When no fragment exists the model stays null and validatePayTypeSelectModel shows
			// the no-pay-type tip.
			if (null != mPayTypeSelectFragment) {
				payModel = mPayTypeSelectFragment.getPayTypeSelectModel();
			}

			if (validatePayTypeSelectModel(payModel)) {
				mPaySelectModel = payModel;
				result = true;
			}
		}

		return result;
	}

	/**
	 * 初始化支付方式View
	 */
	protected void initPayTypeViewForSelectMode(View rootView) {
		mPayRootViewForSelectMode = rootView
		        .findViewById(R.id.checkout_pay_container_rlt);

		mPayContentViewForSelectMode = mPayRootViewForSelectMode
		        .findViewById(R.id.checkout_pay_selectmode_content_rlt);

		mSelectedPayType_Layout = mPayRootViewForSelectMode
		        .findViewById(R.id.checkout_pay_value_layout);

		mSelectedPayType_TV = (TextView) mSelectedPayType_Layout
		        .findViewById(R.id.checkout_pay_value_tv);

		mPayRootViewForSelectMode.setVisibility(View.VISIBLE);
		mPayContentViewForSelectMode.setVisibility(View.VISIBLE);
		// All three select-mode views start visible; updates hide the root when the amount or the
		// address is missing.
		mSelectedPayType_Layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化支付方式监听
	 */
	protected void initPayTypeListenerForSelectMode() {
		// Seeds the tag with the last selected pay type, so an earlier choice shows without
		// opening the selector.
		mPayRootViewForSelectMode.setTag(Pay
		        .getLastSelectedPayType(mPayRootViewForSelectMode.getContext()));

		mPayRootViewForSelectMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the pay type selector with the current order model, which is null until an
				// amount and an address exist.
				PayCreator.getPayController().enterSelectPayType(
				        v.getContext(), mOrderModelForPay,
				        new SelectPayTypeCallback() {

					        @Override
					        public void onPayTypeSelected(
					                PayTypeSelectModel selectedModel) {
						        // The chosen model goes into the tag, and the redraw reads it from
						        // there.
						        mPayRootViewForSelectMode.setTag(selectedModel);

						        updatePayTypeView();
					        }

					        @Override
					        public void onUserCanceled() {
					        }
				        });
			}
		});
	}

	/**
	 * 更新支付方式View
	 */
	protected void updatePayTypeViewForSelectMode() {
		CheckoutInfo.AmountTotalInfo amountTotalInfo = (null == mCheckoutInfo ? null
		        : mCheckoutInfo.amount);

		// The section is hidden and the order model dropped when there is no amount.
		if (null == amountTotalInfo) {
			mPayRootViewForSelectMode.setVisibility(View.GONE);

			mOrderModelForPay = null;
		} else {
			AddressInfo addressInfo = mSelectedAddressInfo;
			if (null == addressInfo) {
				mPayRootViewForSelectMode.setVisibility(View.GONE);

				mOrderModelForPay = null;
			} else {

				mPayRootViewForSelectMode.setVisibility(View.VISIBLE);

				mOrderModelForPay = new OrderModelForPay(
				        amountTotalInfo.payTotal,
				        amountTotalInfo.getSuppliers(),
				        CartSupport.getWarehouse(getActivity()),
				        addressInfo.areaId, addressInfo.addressId,
				        hasHaitaoGoods(), 0);

				// The displayed name comes from the tagged model; a model with no pay type chosen
				// clears the text.
				PayTypeSelectModel payModel = (PayTypeSelectModel) mPayRootViewForSelectMode
				        .getTag();
				if (null != payModel && payModel.hasSelectedPayType()) {
					mSelectedPayType_TV.setText(getPayTypeDisplayName(payModel));
				} else {
					mSelectedPayType_TV.setText(null);
				}
			}
		}
	}

	/**
	 * 解决支付方式显示名称
	 */
	protected String getPayTypeDisplayName(PayTypeSelectModel payModel) {
		// Hook for the shown pay type name; by default the model gives its own display name.
		return payModel.getDisplayName(getActivity());
	}

	protected boolean validatePayTypeForSelectMode() {
		boolean result = false;

		mPaySelectModel = null;

		if (!validateCheckoutInfo()) {
		} else {
			// Select mode validates the model stored in the root's tag, not a fragment.
			PayTypeSelectModel payModel = (PayTypeSelectModel) mPayRootViewForSelectMode
			        .getTag();

			if (validatePayTypeSelectModel(payModel)) {
				mPaySelectModel = payModel;
				result = true;
			}
		}

		return result;
	}

	/**
	 * 是否需要验证身份证
	 */
	protected boolean needVerifyIdCard() {
		// Needs both the haitao transport config flag and haitao goods in the current checkout
		// amount.
		return isHaiTaoTransEnabled() && hasHaitaoGoods();
	}

	/**
	 * 是否有海淘商品
	 */
	protected boolean hasHaitaoGoods() {
		// False while no checkout info or amount has loaded.
		return mCheckoutInfo != null && mCheckoutInfo.amount != null
		        && mCheckoutInfo.amount.hasHaitaoGoods;
	}

	/**
	 * 发票初始化、更新、检查
	 * 
	 */
	protected void initBillView(View rootView) {
		mBillExtraRootView = rootView
		        .findViewById(R.id.checkout_extra_container_rlt);

		mBill_Layout = mBillExtraRootView
		        .findViewById(R.id.checkout_bill_layout);

		mBillHint_Layout = mBillExtraRootView
		        .findViewById(R.id.checkout_bill_hint_layout);
		mBillHint_V = mBillHint_Layout.findViewById(R.id.checkout_bill_hint_tv);

		mBillDetail_Layout = mBillExtraRootView
		        .findViewById(R.id.checkout_bill_detail_container_rlt);

		mBillType_RG = (VSHierarRadioGroup) mBillDetail_Layout
		        .findViewById(R.id.checkout_bill_type_rg);

		mBillTitle_ET = (EditText) mBillDetail_Layout
		        .findViewById(R.id.checkout_bill_title_et);

		mNoBill_Layout = mBillExtraRootView
		        .findViewById(R.id.checkout_nobill_layout);

		mNoBillWhy_V = mBillExtraRootView
		        .findViewById(R.id.checkout_nobill_why_v);

		// Every invoice block starts hidden; updateBillView decides later which of them to show.
		mBill_Layout.setVisibility(View.GONE);
		mNoBill_Layout.setVisibility(View.GONE);
		mBillDetail_Layout.setVisibility(View.GONE);

	}

	protected void initBillListener() {
		// One listener serves both the hint row and its text.
		View.OnClickListener billHintInit = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBillClicked();
			}
		};

		mBillHint_Layout.setOnClickListener(billHintInit);
		mBillHint_V.setOnClickListener(billHintInit);

		mNoBillWhy_V.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onNoBillWhyClicked(v);
			}
		});

		// The "why no invoice" link also exists inside the invoice layout, and it opens the same
		// dialog.
		mBill_Layout.findViewById(R.id.checkout_nobill_why_v_in_billlayout)
		        .setOnClickListener(new View.OnClickListener() {

			        @Override
			        public void onClick(View v) {
				        onNoBillWhyClicked(v);
			        }
		        });

		// The radio group reports the previous id too, which onBillTypeChanged needs to save the
		// right title.
		mBillType_RG
		        .setOnCheckedChangeListener(new VSHierarRadioGroup.OnCheckedChangeListener() {

			        @Override
			        public void onCheckedChanged(VSHierarRadioGroup group,
			                int checkedId, int lastCheckedId) {
				        onBillTypeChanged(group, checkedId, lastCheckedId);
			        }
		        });
	}

	public static void addFragment(FragmentManager fm, Fragment fragment,
	        int cntrId, String tag, int enter, int exit, int popEnter,
	        int popExit) {
		// Negative animation ids are clamped to 0, which setCustomAnimations treats as no
		// animation.
		enter = (enter < 0) ? 0 : enter;
		exit = (exit < 0) ? 0 : exit;
		popEnter = (popEnter < 0) ? 0 : popEnter;
		popExit = (popExit < 0) ? 0 : popExit;
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(enter, exit, popEnter, popExit);
		// Hides the fragment already in the container instead of removing it, so going back shows
		// it again.
		Fragment exist = fm.findFragmentById(cntrId);
		if (null != exist)
			ft.hide(exist);
		ft.add(cntrId, fragment, tag);
		ft.addToBackStack(tag);
		// Commits allowing state loss, so calling this after the activity has saved its state
		// doesn't throw.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Redraws the invoice summary each time the fragment becomes visible, picking up changes
		// made to the static billInfoModel.
		if (isVisibleToUser) {
			refreshBillInfoUI();
		}
	}

	protected void onBillClicked() {
		BillModifyFragment billModifyFragment = new BillModifyFragment();
		// Opens the invoice editor over the activity's outer container with the tag "content" and
		// no animations.
		addFragment(getActivity().getSupportFragmentManager(),
		        billModifyFragment,
		        R.id.sdk_activity_fragment_container_father, "content", 0, 0,
		        0, 0);
	}

	protected void onNoBillWhyClicked(View v) {
		// A one-button dialog explaining why no invoice can be issued.
		Dialog dialog = new CustomDialogBuilder(getActivity())
		        .text(R.string.checkout_nobill_reason_tip)
		        .midBtn(R.string.know, null).build();

		dialog.show();
	}

	protected void onBillTypeChanged(VSHierarRadioGroup group, int checkedId,
	        int lastCheckedId) {
		// Keeps the old titles first, because the lines below overwrite the fields before the new
		// type's title is restored.
		CharSequence tempLastRecentBillTitle_Per = mLastRecentBillTitle_Per;
		CharSequence tempLastRecentBillTitle_Com = mLastRecentBillTitle_Com;
		// Saves the text typed under the previous type; when the previous id was neither type,
		// both memories are cleared.
		if (isBillPerType(lastCheckedId)) {
			mLastRecentBillTitle_Per = getCurrentInputBillTitle();
		} else if (isBillComType(lastCheckedId)) {
			mLastRecentBillTitle_Com = getCurrentInputBillTitle();
		} else {
			mLastRecentBillTitle_Per = null;
			mLastRecentBillTitle_Com = null;
		}

		// Restores the memory of the new type, for example personal to company keeps the typed
		// text as personal and shows the saved company title.
		if (isBillPerType(checkedId)) {
			ViewUtils.setText(mBillTitle_ET, tempLastRecentBillTitle_Per);
		} else if (isBillComType(checkedId)) {
			ViewUtils.setText(mBillTitle_ET, tempLastRecentBillTitle_Com);
		} else {
			mBillTitle_ET.setText(null);
		}
	}

	/**
	 * 当发票未选中时存储发票信息
	 */
	protected void saveUseBillStateWhenUnChecked() {
		// Same saving rule as a type change, but keyed on the type that is checked now.
		int checkedId = mBillType_RG.getCheckedRadioButtonId();
		if (isBillPerType(checkedId)) {
			mLastRecentBillTitle_Per = getCurrentInputBillTitle();
		} else if (isBillComType(checkedId)) {
			mLastRecentBillTitle_Com = getCurrentInputBillTitle();
		} else {
			mLastRecentBillTitle_Per = null;
			mLastRecentBillTitle_Com = null;
		}
	}

	protected void restoreUseBillStateWhenChecked() {
		// Puts the remembered title of the checked type back into the field, or clears it when no
		// type is checked.
		int checkedId = mBillType_RG.getCheckedRadioButtonId();
		if (isBillPerType(checkedId)) {
			ViewUtils.setText(mBillTitle_ET, mLastRecentBillTitle_Per);
		} else if (isBillComType(checkedId)) {
			ViewUtils.setText(mBillTitle_ET, mLastRecentBillTitle_Com);
		} else {
			mBillTitle_ET.setText(null);
		}
	}

	protected void updateBillView() {
		// Without haitao transport the invoice layout always shows.
		if (!isHaiTaoTransEnabled()) {
			mBill_Layout.setVisibility(View.VISIBLE);
			mNoBill_Layout.setVisibility(View.GONE);
		} else if (canInvoice() || !hasHaitaoGoods()) {

			// Haitao goods that can be invoiced show the "why" link and hide the title summary;
			// other goods do the reverse.
			if (hasHaitaoGoods()) {
				mBill_Layout.setVisibility(View.VISIBLE);
				mBill_Layout.findViewById(
				        R.id.checkout_nobill_why_v_in_billlayout).setVisibility(
				        View.VISIBLE);
				billTitleContainer.setVisibility(View.GONE);
				mNoBill_Layout.setVisibility(View.GONE);
			} else {
				mBill_Layout.setVisibility(View.VISIBLE);
				mBill_Layout.findViewById(
				        R.id.checkout_nobill_why_v_in_billlayout).setVisibility(
				        View.GONE);
				billTitleContainer.setVisibility(View.VISIBLE);
				mNoBill_Layout.setVisibility(View.GONE);
			}
		} else {
			mBill_Layout.setVisibility(View.GONE);
			mNoBill_Layout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 校验备份的发票信息与当前信息(主要是备份的个人的抬头信息是否合格)
	 */
	protected void checkBillTitleWithAddressInfo() {
		AddressInfo addressInfo = mSelectedAddressInfo;
		AddressInfo lastRecentAddressInfo = mLastRecentAddressInfo;

		CharSequence lastRecentBillTitle_Per = mLastRecentBillTitle_Per;

		String lastRecConsigneeName = (null == lastRecentAddressInfo ? null
		        : lastRecentAddressInfo.consignee);
		String consigneeName = (null == addressInfo ? null
		        : addressInfo.consignee);

		// Unless a company invoice is chosen, the invoice defaults to personal with the consignee
		// as title, or to type "0" when the consignee name is empty.
		if (!TextUtils.equals("2", billInfoModel.billType)) {
			if (!TextUtils.isEmpty(consigneeName)) {
				billTitleContent.setVisibility(View.VISIBLE);
				billInfoModel.billType = "1";
				billInfoModel.billPer = consigneeName;
			} else {
				billTitleContent.setVisibility(View.GONE);
				billInfoModel.billType = "0";
				billInfoModel.billPer = null;
			}
		}

		// 个人抬头情况
		CharSequence lastTitle_Per = lastRecentBillTitle_Per;
		// While personal is checked, the text in the field counts over the remembered personal
		// title.
		if (isBillPerType(mBillType_RG.getCheckedRadioButtonId())) {
			lastTitle_Per = getCurrentInputBillTitle();
		}
		// A title that is empty or equal to the previous consignee is treated as filled in
		// automatically and follows the new consignee; for example title "A" with previous
		// consignee "A" and new consignee "B" becomes "B", while a custom title "C" stays.
		if (TextUtils.isEmpty(lastTitle_Per)
		        || ObjectUtils.equals(lastRecConsigneeName, lastTitle_Per)) {
			mLastRecentBillTitle_Per = consigneeName;
		} else {
			mLastRecentBillTitle_Per = lastTitle_Per;
		}
	}

	protected void refreshBillInfoUI() {
		// parseInt throws on a null or non-numeric billType; a value outside 0 to 2 leaves the
		// views unchanged.
		int billType = Integer.parseInt(billInfoModel.billType);
		switch (billType) {
			case 0:
				// Type 0 shows the word "none" and hides the title.
				billTitleType.setText("无");
				billTitleContent.setVisibility(View.GONE);
				break;

			case 1:
				// Type 1 shows "personal" with the personal title.
				billTitleType.setText("个人");
				billTitleContent.setVisibility(View.VISIBLE);
				billTitleContent.setText(billInfoModel.billPer);
				break;

			case 2:
				// Type 2 shows "company" with the company title.
				billTitleType.setText("公司");
				billTitleContent.setVisibility(View.VISIBLE);
				billTitleContent.setText(billInfoModel.billCom);
				break;
			default:
				break;
		}
	}

	/**
	 * 更新发票抬头 更换地址的时候， 从个人切换到个人， 抬头随之改变
	 */
	protected void updateBillTitleWhenAddressSelected() {
		// Updates billInfoModel and the remembered personal title for the new address before
		// anything is shown.
		checkBillTitleWithAddressInfo();

		// A non-empty personal title is written straight into the summary as a personal invoice.
		if (!TextUtils.isEmpty(mLastRecentBillTitle_Per)) {
			billTitleType.setText("个人");
			billTitleContent.setText(mLastRecentBillTitle_Per);
		}

		// A company invoice then redraws from the model, putting back the company text that the
		// line above may have overwritten.
		if (TextUtils.equals("2", billInfoModel.billType)) {
			refreshBillInfoUI();
		}
	}

	protected boolean validateBill() {
		if (isHaiTaoTransEnabled() && !canInvoice() && !hasHaitaoGoods()) {
		}

		return true;
	}

	protected String getBillType() {
		return "1";
	}

	protected String getCurrentInputBillTitle() {
		// Trimmed, so a title of spaces only counts as empty.
		return mBillTitle_ET.getText().toString().trim();
	}

	protected boolean canInvoice() {
		// False while no checkout info or amount has loaded.
		return mCheckoutInfo != null && mCheckoutInfo.amount != null
		        && mCheckoutInfo.amount.canInvoice;
	}

	protected boolean isBillPerType(int checkedId) {
		return checkedId == R.id.checkout_bill_type_per_rb;
	}

	protected boolean isBillComType(int checkedId) {
		return checkedId == R.id.checkout_bill_type_com_rb;
	}

	/**
	 * 地址 初始化、更新、检查
	 */
	protected void initAddressView(View rootView) {
		// Select mode reuses the inline view setup, so every address field exists in both modes.
		if (CheckoutConfig.useSelectModeForAddress) {
			initAddressViewForSelectMode(rootView);
		} else {
			initAddressViewForNonSelectMode(rootView);
		}
	}

	protected void initAddressListener() {
		if (CheckoutConfig.useSelectModeForAddress) {
			initAddressListenerForSelectMode();
		} else {
			initAddressListenerForNonSelectMode();
		}
	}

	protected void updateAddressView() {
		if (CheckoutConfig.useSelectModeForAddress) {
			updateAddressViewForSelectMode();
		} else {
			updateAddressViewForNonSelectMode();
		}
	}

	private void updateCurrentAddressView(boolean needVerifyIdCard) {
		AddressInfo addressInfo = mSelectedAddressInfo;

		// The verify row shows only when verification is needed, an address is selected and it has
		// no ID card.
		if (needVerifyIdCard && null != addressInfo
		        && !addressInfo.hasIdCard()) {
			mIdVerify_Layout.setVisibility(View.VISIBLE);
			if (mCheckoutIdcardVerifyTipView != null) {
				mCheckoutIdcardVerifyTipView.setVisibility(View.VISIBLE);
			}
		} else {
			mIdVerify_Layout.setVisibility(View.GONE);
			if (mCheckoutIdcardVerifyTipView != null) {
				mCheckoutIdcardVerifyTipView.setVisibility(View.GONE);
			}
		}

		// With no address the text views keep whatever they last showed.
		if (null != addressInfo) {
			mName_TV.setText(addressInfo.consignee);
			mMobile_TV.setText(addressInfo.mobile);
			mAddress_TV.setText(addressInfo.getFullAddressName());
			mTransportDay_TV
			        .setText(addressInfo.getTransportDayHintText());
		}
	}

	protected boolean validateAddress() {
		if (CheckoutConfig.useSelectModeForAddress) {
			return validateAddressForSelectMode();
		} else {
			return validateAddressForNonSelectMode();
		}
	}

	protected boolean validateHaitaoGoods(AddressInfo addressInfo) {
		boolean result = true;
		// Expects a non-null address; when verification is needed and no ID card exists, it starts
		// the verification flow and fails so the submit stops.
		if (needVerifyIdCard() && !addressInfo.hasIdCard()) {
			result = false;

			doVerifyIdCard(addressInfo);
		}

		return result;
	}

	protected void initAddressViewForNonSelectMode(View rootView) {

		// The invoice title views are looked up here, so updateBillView and the bill title methods
		// depend on this running first.
		billTitleType = (TextView) rootView.findViewById(R.id.bill_title_type);
		billTitleContent = (TextView) rootView.findViewById(R.id.bill_title_content);
		billTitleContainer = (LinearLayout) rootView.findViewById(R.id.bill_title_container);

		mCheckoutIdcardVerifyTipView = rootView
		        .findViewById(R.id.checkout_idcard_verify_tip_layout);
		if (null != mCheckoutIdcardVerifyTipView) {
			mCheckoutIdcardVerifyTipView.setVisibility(View.GONE);
		}

		mAddressRootView = rootView
		        .findViewById(R.id.checkout_consignee_container_rlt);
		mAddressListContainer_Layout = (ViewGroup) mAddressRootView
		        .findViewById(R.id.checkout_address_list_container_frt);

		mLayoutInflater.inflate(R.layout.sdk_checkout_address_main,
		        mAddressListContainer_Layout);

		mAddAddress_V = rootView.findViewById(R.id.consignee_gotoadd_layout);
		mCurrentAddressContainer_Layout = rootView
		        .findViewById(R.id.consignee_current_layout_container_llt);
		// The useSelectModeForAddress check matters because select mode calls this method too.
		if (CheckoutConfig.useSelectModeForAddress) {
			mCurrentAddress_Layout = mCurrentAddressContainer_Layout
			        .findViewById(R.id.consignee_current_selectmode_layout);
		}
		if (null == mCurrentAddress_Layout) {
			mCurrentAddress_Layout = mCurrentAddressContainer_Layout
			        .findViewById(R.id.consignee_current_layout);
		}
		mCurrentAddress_Layout.setVisibility(View.VISIBLE);
		mName_TV = (TextView) mCurrentAddress_Layout
		        .findViewById(R.id.consignee_item_name_tv);
		mMobile_TV = (TextView) mCurrentAddress_Layout
		        .findViewById(R.id.consignee_item_mobile_tv);
		mAddress_TV = (TextView) mCurrentAddress_Layout
		        .findViewById(R.id.consignee_item_address_tv);
		mTransportDay_TV = (TextView) mCurrentAddress_Layout
		        .findViewById(R.id.consignee_item_transport_tv);
		mIdVerify_Layout = mCurrentAddress_Layout
		        .findViewById(R.id.consignee_item_idverify_llt);
		mIdVerify_Layout.setVisibility(View.GONE);

		mExpandList_Layout = mCurrentAddressContainer_Layout
		        .findViewById(R.id.consignee_expand_list_layout);

		// The current row is display only, so its radio and edit controls are hidden.
		mCurrentAddress_Layout.findViewById(
		        R.id.consignee_item_selstate_rb).setVisibility(View.GONE);

		mCurrentAddress_Layout.findViewById(R.id.consignee_item_edit_llt)
		        .setVisibility(View.GONE);

		mAddressList_Layout = rootView
		        .findViewById(R.id.consignee_list_container_llt);
		mAddressList_LV = (NoScrollListView) mAddressList_Layout
		        .findViewById(R.id.consignee_list_lv);
		mAddAddress_Layout = mAddressList_Layout
		        .findViewById(R.id.consignee_gotoadd_btn_llt);
		mAddAddress_BT = mAddressList_Layout
		        .findViewById(R.id.consignee_gotoadd_btn);

		mCollapseList_Layout = mAddressList_Layout
		        .findViewById(R.id.consignee_collapse_list_layout);

		// The adapter is set before data exists; rows appear only when
		// updateAddressViewForNonSelectMode calls setData.
		mCheckoutAddressListAdapter = CheckoutCreator
		        .getCheckoutAddressListAdapter(getActivity());
		mAddressList_LV.setAdapter(mCheckoutAddressListAdapter);

		// Starts with only the add prompt visible, until the address list and checkout data
		// arrive.
		mAddAddress_V.setVisibility(View.VISIBLE);
		mCurrentAddressContainer_Layout.setVisibility(View.GONE);
		mAddressList_Layout.setVisibility(View.GONE);
	}

	protected void initAddressListenerForNonSelectMode() {
		// One listener serves every address control and dispatches by comparing the clicked view
		// with the stored fields.
		View.OnClickListener viewClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAddAddress_V == v || mAddAddress_Layout == v) {
					onNoneAddressViewClicked(v);
				} else if (mAddAddress_BT == v) {
					onAddAddressBtnClicked(v);
				} else if (mExpandList_Layout == v) {
					onExpandListClicked(v);
				} else if (mCollapseList_Layout == v) {
					onCollapseListClicked(v);
				} else if (mIdVerify_Layout == v) {
					onIdVerifyClicked(v);
				} else if (mCheckoutIdcardVerifyTipView == v) {
					onIdcardVerifyTipClicked();
				}
			}
		};

		mAddAddress_V.setOnClickListener(viewClickListener);
		mAddAddress_Layout.setOnClickListener(viewClickListener);
		mAddAddress_BT.setOnClickListener(viewClickListener);
		mIdVerify_Layout.setOnClickListener(viewClickListener);
		mExpandList_Layout.setOnClickListener(viewClickListener);
		mCollapseList_Layout.setOnClickListener(viewClickListener);
		if (null != mCheckoutIdcardVerifyTipView) {
			mCheckoutIdcardVerifyTipView.setOnClickListener(viewClickListener);
		}

		mAddressList_LV
		        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

			        @Override
			        public void onItemClick(
			                AdapterView<?> parent,
			                View view,
			                int position,
			                long id) {
				        // A row tap passes that row's address to onAddressSelected, which skips
				        // addresses equal to the current one.
				        onAddressSelected(mCheckoutAddressListAdapter.getItem(position));
			        }
		        });

		mCheckoutAddressListAdapter.setAddressSelectListener(this);
	}

	protected void updateAddressViewForNonSelectMode() {
		// The adapter learns whether to flag addresses that need an ID card.
		boolean needVerifyIdCard = needVerifyIdCard();

		mCheckoutAddressListAdapter.setNeedVerifyIdCard(needVerifyIdCard);

		if (mAddressLocalList.isEmpty()) {
			mAddAddress_V.setVisibility(View.VISIBLE);
			mCurrentAddressContainer_Layout.setVisibility(View.GONE);
			mAddressList_Layout.setVisibility(View.GONE);
		} else {
			mAddAddress_V.setVisibility(View.GONE);

			boolean isOneSizeList = (mAddressLocalList.size() == 1);
			// 有多个
			if (!mIsShowingList && !isOneSizeList) {
				mAddressList_Layout.setVisibility(View.GONE);
				mCurrentAddressContainer_Layout.setVisibility(View.VISIBLE);

				updateCurrentAddressView(needVerifyIdCard);
			} else {
				mCurrentAddressContainer_Layout.setVisibility(View.GONE);
				mAddressList_Layout.setVisibility(View.VISIBLE);
				if (isOneSizeList) {
					// Collapse is pointless with one address, so it is hidden.
					mCollapseList_Layout.setVisibility(View.GONE);
				} else {
					mCollapseList_Layout.setVisibility(View.VISIBLE);
				}

				// The add row is hidden once the count reaches CartConfig.maxAddressCount, so with
				// a limit of 3, three addresses hide it.
				boolean isReachMaxCount = (mAddressLocalList.size() >= CartConfig.maxAddressCount);
				if (isReachMaxCount) {
					mAddAddress_Layout.setVisibility(View.GONE);
				} else {
					mAddAddress_Layout.setVisibility(View.VISIBLE);
				}
				mCheckoutAddressListAdapter.setData(mAddressLocalList);
			}
		}
	}

	protected boolean validateAddressForNonSelectMode() {
		boolean result = false;

		// Both ids are cleared first so a failed validation leaves no stale ids behind.
		mAreaId = null;
		mAddressId = null;

		if (null == mSelectedAddressInfo) {
			CartSupport
			        .showError(
			                getActivity(),
			                getActivity().getResources()
			                        .getString(R.string.checkout_tip_no_address));
		} else if (!validateHaitaoGoods(mSelectedAddressInfo)) {
		} else {
			mAreaId = mSelectedAddressInfo.areaId;
			mAddressId = mSelectedAddressInfo.addressId;
			result = true;
		}

		return result;
	}

	protected void initAddressViewForSelectMode(View rootView) {
		// Select mode shares every view with the inline mode and changes only listeners and
		// updates.
		initAddressViewForNonSelectMode(rootView);
	}

	protected void initAddressListenerForSelectMode() {
		// 跳转到地址页
		mAddressRootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the address selector, and a chosen address goes through the normal change
				// path with a new checkout request.
				Address.selectAddress(v.getContext(), new SelectAddressParam(),
				        new SelectAddressCallback() {

					        @Override
					        public void onAddressSelected(AddressInfo addressInfo) {
						        setSelectedAddressInfoWhenChanged(addressInfo);
					        }

					        @Override
					        public void onUserCanceled() {
					        }
				        });
			}
		});
	}

	protected void updateAddressViewForSelectMode() {
		// Falls back to the add prompt when the list is empty or nothing is selected.
		if (mAddressLocalList.isEmpty() || null == mSelectedAddressInfo) {
			mAddAddress_V.setVisibility(View.VISIBLE);
			mCurrentAddressContainer_Layout.setVisibility(View.GONE);
			mAddressList_Layout.setVisibility(View.GONE);
		} else {
			mAddAddress_V.setVisibility(View.GONE);
			mCollapseList_Layout.setVisibility(View.GONE);
			mAddressList_Layout.setVisibility(View.GONE);
			mCurrentAddressContainer_Layout.setVisibility(View.VISIBLE);
			mExpandList_Layout.setVisibility(View.GONE);

			// In select mode the verify row depends only on haitao goods, not on the haitao
			// transport flag.
			boolean needVerifyIdCard = hasHaitaoGoods();

			updateCurrentAddressView(needVerifyIdCard);
		}
	}

	protected boolean validateAddressForSelectMode() {
		return validateAddressForNonSelectMode();
	}

	protected void onNoneAddressViewClicked(View v) {
		requestAddAddress();
	}

	protected void onAddAddressBtnClicked(View v) {
		requestAddAddress();
	}

	protected void onIdVerifyClicked(View v) {
		doVerifyIdCard(mSelectedAddressInfo);
	}

	protected void onExpandListClicked(View v) {
		mIsShowingList = true;
		updateAddressView();
		// Scrolls the list back to its first row, where the selected address sits.
		mAddressList_LV.setSelection(0);
	}

	protected void onCollapseListClicked(View v) {
		mIsShowingList = false;
		updateAddressView();
	}

	protected void onIdcardVerifyTipClicked() {
		Context context = getActivity();

		// Explains ID card verification in a left-aligned dialog with one confirm button.
		Dialog dialog = new CustomDialogBuilder(context)
		        .title(R.string.checkout_idcard_verify_detail_tip_title)
		        .text(R.string.checkout_idcard_verify_detail_tip_content,
		                Gravity.LEFT | Gravity.CENTER_VERTICAL)
		        .midBtn(R.string.checkout_idcard_verify_detail_tip_confirm,
		                null).build();
		dialog.show();
	}

	protected void doVerifyIdCard(AddressInfo addressInfo) {
		// The address goes to the verification flow as the "address" extra.
		CheckoutCreator
		        .getCheckoutFlow()
		        .enterCheckoutIdCardVerify(
		                getActivity(),
		                new Intent().putExtra("address", addressInfo),
		                new CheckoutIdcardVerifyCallback() {

			                @Override
			                public void onSuccess() {
				                onVerifyCardSuccess();
			                }

			                @Override
			                public void onCanceled() {
				                onVerifyCardCancel();
			                }
		                });
	}

	protected void onVerifyCardSuccess() {
	}

	protected void onVerifyCardCancel() {
	}

	/**
	 * 选中的地址
	 */
	protected void onAddressSelected(AddressInfo addressInfo) {

		// Skips equal addresses, so picking the current one again sends no new checkout request.
		if (!ObjectUtils.equals(mSelectedAddressInfo, addressInfo)) {
			setSelectedAddressInfoWhenChanged(addressInfo);
		}
	}

	protected void setSelectedAddressInfoQuietly(AddressInfo addressInfo) {
		// Remembers the previous selection, which the bill title check uses to tell an automatic
		// title from one the user typed.
		mLastRecentAddressInfo = mSelectedAddressInfo;
		mSelectedAddressInfo = addressInfo;
		mAddressId = (null == mSelectedAddressInfo ? null
		        : mSelectedAddressInfo.addressId);
		mAreaId = (null == mSelectedAddressInfo ? null
		        : mSelectedAddressInfo.areaId);

		List<AddressInfo> addressList = mAddressLocalList;
		// Moves the selected address to the front and marks only it as current; remove relies on
		// equals, and an address not in the list is still inserted at the front.
		if (!(mAddressLocalList.isEmpty()) && mSelectedAddressInfo != null) {
			mAddressLocalList.remove(mSelectedAddressInfo);
			mAddressLocalList.add(0, mSelectedAddressInfo);

			for (int i = 0; i < addressList.size(); i++) {
				addressList.get(i).isCurrent = false;
			}

			mSelectedAddressInfo.isCurrent = true;
		}

		// Refreshes the views without a network request, then updates the invoice title for the
		// new consignee.
		updateAddressView();

		updateBillTitleWhenAddressSelected();
	}

	protected void setSelectedAddressInfoWhenChanged(AddressInfo addressInfo) {
		// Collapses the list and scrolls it to the top before selecting.
		mIsShowingList = false;
		mAddressList_LV.setSelection(0); // 回到顶部

		setSelectedAddressInfoQuietly(addressInfo);

		// A changed address needs fresh amounts, because the checkout request goes by area.
		requestCheckoutInfo();
	}

	protected void requestAddressList() {
		final Context context = getActivity();

		showProgress(context);

		// On failure progress is hidden and the error shown.
		Address.requestAddressList(context, new VipAPICallback() {

			@Override
			public void onSuccess(Object responseObject) {
				onRequestAddressListSuccess(context, responseObject);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				hideProgress(context);
				onRequestAddressListFailed(context, status);
			}
		});
	}

	protected void onRequestAddressListSuccess(Context context,
	        Object responseObject) {
	}

	protected void onRequestAddressListFailed(Context context,
	        VipAPIStatus status) {
		CartSupport.showError(context, status.getMessage());
	}

	/**
	 * Local copy of the address list kept in display order, with the selected address moved to the
	 * front.
	 */
	protected List<AddressInfo> mAddressLocalList = new ArrayList<AddressInfo>(5);
	/**
	 * True while the user has expanded the list; each address change resets it.
	 */
	protected boolean mIsShowingList = false;

	protected boolean onAddressListRefreshed() {
		boolean needRefresh = true;

		AddressInfo selectedAddressInfo = mSelectedAddressInfo;

		// The local list is rebuilt from the address module's current list every time.
		mAddressLocalList.clear();
		List<AddressInfo> addressList = Address.getAddressList();
		AddressInfo defaultAddressInfo = Address.getDefaultAddress();
		// No addresses: the selection becomes null and a checkout request still goes out with a
		// null area.
		if (addressList == null || addressList.isEmpty()) { // 地址为空
			setSelectedAddressInfoWhenChanged(null);
		} else {
			AddressInfo currentAddress;

			// 如果没有默认的地址，就默认为第一个,并且为中间数据
			if (defaultAddressInfo == null && null != mAddressLocalList
			        && !mAddressLocalList.isEmpty()) {
				currentAddress = mAddressLocalList.get(0);
			} else {
				currentAddress = addressList.get(0);
			}

			mAddressLocalList.addAll(addressList);

			// First load: the chosen address is selected and amounts are requested.
			if (null == selectedAddressInfo) { // 初始化
				setSelectedAddressInfoWhenChanged(currentAddress);
			} else {
				// 如果设置之前的选中地址也需要匹配
				int index = mAddressLocalList.indexOf(selectedAddressInfo);
				// The previous selection has gone from the list, so another address is chosen and
				// a checkout request is made.
				if (index < 0) {
					setSelectedAddressInfoWhenChanged(currentAddress);
				} else {
					// The previous selection still exists, so it is reselected from the new list
					// without a network request, and false is returned.
					needRefresh = false;

					setSelectedAddressInfoQuietly(mAddressLocalList.get(index));
				}
			}
		}

		return needRefresh;
	}

	protected void requestAddAddress() {
		final Context context = getActivity();
		// New addresses ask for an ID card when the current order needs verification.
		AddAddressParam param = new AddAddressParam(
		        needVerifyIdCard());
		Address.addAddress(context, param, new AddAddressCallback() {

			@Override
			public void onAddressAdded(AddressInfo newAddressInfo) {
				onRequestAddAddress(context, newAddressInfo);
			}

			@Override
			public void onUserCanceled() {
			}
		});
	}

	protected void onRequestAddAddress(Context context, AddressInfo addressInfo) {
		// A newly added address becomes the selection and triggers a checkout request.
		setSelectedAddressInfoWhenChanged(addressInfo);
	}

	private static boolean isHaiTaoTransEnabled() {
		// Reads the global haitao transport flag from CartConfig.
		return CartConfig.haiTaoTransEnabled;
	}

	/**
	 * 更改地址有更新
	 */
	@Override
	public void onAddressSelect(AddressInfo modifiedInfo) {
		// Adapter-reported picks follow the same rule as row clicks, so equal addresses are
		// ignored.
		onAddressSelected(modifiedInfo);
	}
}
