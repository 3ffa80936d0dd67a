/*
 * Lists the pay types an order (argument "order_info") allows and records the choice in the shared
 * PayTypeSelectCacheBean, which getPayTypeSelectModel reads. loadPayTypes either sets
 * payType4FreeFee for a free order without showing rows, or shows a loading tip and asks
 * PayController. On success it restores the last choice and draws rows; on failure it shows a tip
 * that retries when tapped. A row click stores the type and redraws. For card, an optional
 * activity is started, and the rows are redrawn again when it returns.
 */
package com.synerel.sdk.pay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.PayConfig;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.control.PayController;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;

/**
 * 支付方式选择：按订单（参数 "order_info"）取可用的支付方式，列出并记下选中的一项；
 * 选银行卡而未选银行时打开换卡界面。应付为 0 时不需选择
 */
public class PayTypeSelectFragment extends BaseFragment {

	/**
	 * Lets onActivityResult recognise the return from the bank card screen.
	 */
	protected static final int REQUEST_CHANGE_BANK_CARD = 1;

	protected OrderModelForPay mOrderModelForPay;

	/**
	 * Optional; when null, choosing card just selects it and opens nothing.
	 */
	protected Class mChangeBankCardActivityClass;

	/**
	 * True once the choice can be used: a free order, or a successful load. It is reset to false
	 * at the start of each load.
	 */
	protected boolean mHasLoadPayTypes;

	protected LinearLayout mPayTypeContainer;

	protected TextView mTip_TV;

	public void setChangeBankCardActivityClass(Class changeBankCardActivityClass) {
		mChangeBankCardActivityClass = changeBankCardActivityClass;
	}

	public boolean checkHasLoadPayTypes() {
		return mHasLoadPayTypes;
	}

	public PayTypeSelectModel getPayTypeSelectModel() {
		// The model lives in a singleton cache, so the choice outlives this fragment and is what
		// SelectPayTypeActivity dispatches.
		return PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.paytype_container_layout;
	}

	@Override
	protected boolean hasSDKTitleBar() {
		return false;
	}

	@Override
	protected void initView(View rootView) {
		mPayTypeContainer = (LinearLayout) rootView.findViewById(R.id.pay_type_container);
		mTip_TV = (TextView) rootView.findViewById(R.id.tip);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		// The fragment must be created with arguments holding "order_info", because loadPayTypes
		// uses the order at once.
		mOrderModelForPay = (OrderModelForPay) getArguments().getSerializable("order_info");
		loadPayTypes();
	}

	protected void loadPayTypes() {
		mHasLoadPayTypes = false;
		// A free order needs no choice, so the rows and tip are hidden and the free-fee type is
		// stored.
		if (mOrderModelForPay.isFreeFee()) {
			PayTypeSelectCacheBean.getInstance().clearPayTypeSelectInfo();
			getPayTypeSelectModel().selectPayType = PayConfig.payType4FreeFee;
			mHasLoadPayTypes = true;
			mPayTypeContainer.removeAllViews();
			mTip_TV.setVisibility(View.GONE);
			return;
		}
		// retry is false, so the loading tip is not clickable.
		showMessage(getString(R.string.pay_type_getting_loading), false);
		PayCreator.getPayController().getPayTypes(getActivity(), mOrderModelForPay, new PayController.getPayTypeCallBack() {

			@Override
			public void onPayTypeResult(Intent intent) {
				// The load can finish after the fragment has left its activity; the result is
				// dropped then.
				if (getActivity() == null) {
					return;
				}
				// A missing result code is treated as failure.
				if (intent.getIntExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_FAIL) == PayConstants.RESULT_OK) {
					mHasLoadPayTypes = true;
					// Restoring runs before drawing, so any change it makes to the selection is in
					// place when the radio buttons are set.
					restoreLastSelected();
					showPayTypes();
				} else {
					showMessage(intent.getStringExtra(PayConstants.PAY_RESULT_MSG), true);
				}
			}
		});
	}

	/**
	 * 上次用过且本单支持的支付方式作为默认选中
	 */
	protected void restoreLastSelected() {
		PayTypeSelectModel model = Pay.getLastSelectedPayType(getActivity());
		// For example, if WeChat was chosen last time but isWeiXinEnable is now false, the type
		// becomes PAY_TYPE_NONE and no row starts checked.
		if (model != null && !isSupported(model.selectPayType)) {
			model.selectPayType = PayConstants.PAY_TYPE.PAY_TYPE_NONE;
		}
	}

	protected boolean isSupported(int payType) {
		// The support flags come from the pay type load. A cash-on-delivery type needs both the
		// general COD flag and its own flag: with isCODEnable false, both COD rows are hidden.
		// Unknown types are never supported.
		PayTypeSupportModel support = PayTypeSelectCacheBean.getInstance().payTypeSupportModel;
		switch (payType) {
		case PayConstants.PAY_TYPE.PAY_TYPE_ALIPAY:
			return support.isAliPayEnable;
		case PayConstants.PAY_TYPE.PAY_TYPE_WEIXIN:
			return support.isWeiXinEnable;
		case PayConstants.PAY_TYPE.PAY_TYPE_CARD:
			return support.isCardEnable;
		case PayConstants.PAY_TYPE.PAY_TYPE_COD_CASH:
			return support.isCODEnable && support.isCODCashEnable;
		case PayConstants.PAY_TYPE.PAY_TYPE_COD_CARD:
			return support.isCODEnable && support.isCODPosEnable;
		default:
			return false;
		}
	}

	/**
	 * 加载中或加载失败的提示；失败时点击重新加载
	 */
	protected void showMessage(String message, boolean retry) {
		// Stale rows are cleared so the tip never shows beside an old list.
		mPayTypeContainer.removeAllViews();
		mTip_TV.setVisibility(View.VISIBLE);
		mTip_TV.setText(message);
		// Passing null when retry is off removes a retry listener left from an earlier failure.
		mTip_TV.setOnClickListener(retry ? new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadPayTypes();
			}
		} : null);
	}

	protected void showPayTypes() {
		mTip_TV.setVisibility(View.GONE);
		mPayTypeContainer.removeAllViews();
		// payTypes and icons are parallel arrays in display order: icons[i] belongs to
		// payTypes[i]. A new type needs an entry in both, plus a case in isSupported.
		int[] payTypes = { PayConstants.PAY_TYPE.PAY_TYPE_ALIPAY, PayConstants.PAY_TYPE.PAY_TYPE_WEIXIN,
				PayConstants.PAY_TYPE.PAY_TYPE_CARD, PayConstants.PAY_TYPE.PAY_TYPE_COD_CASH,
				PayConstants.PAY_TYPE.PAY_TYPE_COD_CARD };
		int[] icons = { R.drawable.icon_pay_alipay_client, R.drawable.icon_pay_weixin, R.drawable.icon_pay_bank,
				R.drawable.icon_pay_cod_cash, R.drawable.icon_pay_cod_card };
		PayTypeSelectModel model = getPayTypeSelectModel();
		for (int i = 0; i < payTypes.length; i++) {
			final int payType = payTypes[i];
			if (!isSupported(payType)) {
				continue;
			}
			// This per-row model exists only to get the type's display name.
			PayTypeSelectModel rowModel = new PayTypeSelectModel();
			rowModel.selectPayType = payType;
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.paytype_item_layout, mPayTypeContainer, false);
			((ImageView) row.findViewById(R.id.paytype_iv)).setImageResource(icons[i]);
			((TextView) row.findViewById(R.id.paytype_title_tv)).setText(rowModel.getDisplayName(getActivity()));
			TextView describe = (TextView) row.findViewById(R.id.paytype_discribe_tv);
			if (payType == PayConstants.PAY_TYPE.PAY_TYPE_CARD) {
				describe.setVisibility(View.VISIBLE);
				// The card row shows the chosen bank's name once one is picked, and the generic
				// card description before that.
				describe.setText(model.isBankCardSelected() ? model.bank.bankName : getString(R.string.pay_type_card_desc));
			} else {
				describe.setVisibility(View.GONE);
			}
			((RadioButton) row.findViewById(R.id.paytype_rb)).setChecked(model.selectPayType == payType);
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onPayTypeClicked(payType);
				}
			});
			mPayTypeContainer.addView(row);
		}
	}

	protected void onPayTypeClicked(int payType) {
		PayTypeSelectModel model = getPayTypeSelectModel();
		model.selectPayType = payType;
		if (payType == PayConstants.PAY_TYPE.PAY_TYPE_CARD && mChangeBankCardActivityClass != null) {
			startActivityForResult(new Intent(getActivity(), mChangeBankCardActivityClass), REQUEST_CHANGE_BANK_CARD);
		}
		// The list is redrawn at once, so the new check shows even while the bank card screen
		// opens.
		showPayTypes();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is ignored, so the rows are redrawn even if the user left the bank screen
		// without choosing. Nothing is drawn before the pay types have loaded.
		if (requestCode == REQUEST_CHANGE_BANK_CARD && mHasLoadPayTypes) {
			showPayTypes();
		}
	}
}
