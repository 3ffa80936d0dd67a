/*
 * Holds the user's chosen pay type code and bank, and maps that code to the values the payment API
 * and the UI need. Code -1 means nothing is chosen. By the display names, 1 is WeChat, 2 cash on
 * delivery, 3 card on delivery, 4 Alipay and 6 bank card. isCod also saves a cash-on-delivery
 * choice to preferences, so any method that calls it has that side effect.
 */
package com.synerel.sdk.pay.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.pay.PayConfig;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;

/**
 * 用户选择的支付方式和银行信息
 * 
 */
public class PayTypeSelectModel {

	public boolean isUseWallet;
	/**
	 * -1 marks "not selected"; hasSelectedPayType tests for it.
	 */
	public int selectPayType = -1;
	// 选中的银行信息
	public BankListCacheBean.Bank bank = new BankListCacheBean.Bank();

	// 是否是货到付款
	public boolean isCod() {
		// On every call that finds code 2 or 3, the code is written to preferences, including
		// calls made indirectly through getPaymentWayForNetwork.
		boolean cod = selectPayType == 3
				|| selectPayType == 2;
		// 保存选择的 货到付款方式
		if (cod)
			PreferenceUtils.saveValue(BaseApplication.getAppContext(),
					PayConstants.PAY_SHARE_KEY,
					"pay_type", selectPayType);
		return cod;
	}

	// 是否选择了
	public boolean hasSelectedPayType() {
		return selectPayType != -1;
	}

	public boolean isCodCard() {
		return selectPayType == 3;
	}

	public boolean isCodCash() {
		return selectPayType == 2;
	}

	public boolean isBankCard() {
		return selectPayType == 6;
	}

	public boolean isBankCardSelected() {
		// A bank counts as selected only when it is non-null and has a non-empty name.
		return bank != null && !TextUtils.isEmpty(bank.bankName);
	}

	public String getPayIdForNetwork() {
		String payId = null;
		payId = bank == null ? null : bank.bankId;
		return payId;
	}

	/**
	 * 获得支付时这个参数的值
	 */
	public String getPaymentWayForNetwork() {
		// Returns "2" for card on delivery (code 3), "1" for cash on delivery (code 2), and null
		// for every other code.
		String paymentWay = null;
		if (isCod()) {
			if (isCodCard())
				paymentWay = "2";
			else if (isCodCash())
				paymentWay = "1";
		}
		return paymentWay;
	}

	/**
	 * 支付接口传的 支付方式id 字段
	 */
	public String getPayTypeForNetwork() {
		String payType = "";
		// The free-fee code is checked before the switch, so it takes precedence; any code not
		// listed returns an empty string, not null.
		if (selectPayType == PayConfig.payType4FreeFee) {
			payType = String.valueOf(PayConfig.payType4FreeFee);
		} else {
			switch (selectPayType) {
			case 1:
				payType = "137";
				break;
			case 3:
			case 2:
				payType = "8";
				break;
			case 6:
				payType = "-2";
				break;
			case 4:
				payType = "33";
				break;
			}
		}
		return payType;
	}

	/**
	 * 通过 支付类型 判断使用什么string 然后返回
	 * 
	 * @param context
	 */
	public String getDisplayName(Context context) {
		// Returns null for unlisted codes, including -1.
		String name = null;
		switch (selectPayType) {
		case 3:
			name = context.getString(R.string.pay_type_cod_card);
			break;
		case 2:
			name = context.getString(R.string.pay_type_cod_cash);
			break;
		case 1:
			name = context.getString(R.string.pay_type_weixin);
			break;
		case 6:
			name = context.getString(R.string.pay_type_card);
			break;
		case 4:
			name = context.getString(R.string.pay_type_alipay);
			break;
		}
		return name;
	}

}
