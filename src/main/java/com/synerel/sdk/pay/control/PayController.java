/*
 * Fetches payment options, bank lists and Alipay/WeChat Pay parameters through a PayManager, and
 * keeps the results in shared singleton cache beans that other screens read. Network calls are
 * asynchronous. Results go back either through a caller callback, as for pay types and Alipay, or
 * through a LocalBroadcastManager intent, as for bank lists and WeChat params. Pay-type selection
 * works as a handshake: enterSelectPayType stores the order and callback, and
 * dispatchSelectPayType answers that callback once and then clears both. A bank chosen with
 * changeCard is saved to preferences so loadLastBankPayInfo can restore it later.
 */
package com.synerel.sdk.pay.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.pay.control.flow.IPayFlow;
import com.synerel.sdk.pay.manager.PayManager;
import com.synerel.sdk.pay.model.entity.AlipayParamsCacheBean;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.synerel.sdk.pay.model.request.GetBankListRequest;
import com.synerel.sdk.pay.model.request.GetPayTypeRequest;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.model.response.AlipayResponse;
import com.synerel.sdk.pay.model.response.GetBankListResponse;
import com.synerel.sdk.pay.model.response.GetPayTypeResponse;
import com.synerel.sdk.pay.model.response.WeixinPayResponse;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import java.util.ArrayList;

public class PayController {
	
	protected BroadcastReceiver mBroadcastReceiver;
	
	/**
	 * Taken from PayCreator when the controller is constructed; every network request in this
	 * class goes through it.
	 */
	protected PayManager payManager = PayCreator.getPayManager();
	
	protected IPayFlow payFlow = PayCreator.getPayFlow();

	/**
	 * Set only by enterSelectPayType and cleared by dispatchSelectPayType, so it is non-null only
	 * while a selection is pending.
	 */
	protected OrderModelForPay mOrderModelForPay;//支付方式选择时候的orderModelForPay

	/**
	 * Pending listener for the current selection; it is told about the result at most once,
	 * because dispatchSelectPayType nulls it afterwards.
	 */
	protected SelectPayTypeCallback mSelectPayTypeCallback;

	/**
	 * Stores the order and listener before the selection flow starts, so that screen can read the
	 * order back through getSelectPayTypeOrderModelForPay.
	 */
	public void enterSelectPayType(Context context, OrderModelForPay orderModelForPay, SelectPayTypeCallback callback) {
		mOrderModelForPay = orderModelForPay;
		mSelectPayTypeCallback = callback;
		PayCreator.getPayFlow().enterSelectPayType(context);
	}

	public OrderModelForPay getSelectPayTypeOrderModelForPay() {
		return mOrderModelForPay;
	}

	/**
	 * A null model, or one with no pay type chosen, counts as a cancel. Any other model goes to
	 * onPayTypeSelected. If no listener is pending, nothing is reported, but the state is still
	 * cleared.
	 */
	public void dispatchSelectPayType(PayTypeSelectModel payTypeSelectModel) {
		if (mSelectPayTypeCallback != null) {
			if (payTypeSelectModel == null || !payTypeSelectModel.hasSelectedPayType()) {
				mSelectPayTypeCallback.onUserCanceled();
			} else {
				mSelectPayTypeCallback.onPayTypeSelected(payTypeSelectModel);
			}
		}
		// Clearing here means a second dispatch for the same selection reaches no one.
		mOrderModelForPay = null;
		mSelectPayTypeCallback = null;
	}

	/**
	 * 获取上一次选择银行卡支付的bank
	 * @param context
	 * @param bank
     */
	public void loadLastBankPayInfo(Context context,BankListCacheBean.Bank bank) {
		// Reads the three keys that changeCard writes. Each defaults to an empty string when no
		// card was ever chosen. The caller's bank object is filled in place, and bank must not be
		// null.
		bank.payType = PreferenceUtils.getValue(context, PayConstants.PAY_SHARE_KEY, "bankPayType", "");
		bank.bankId = PreferenceUtils.getValue(context, PayConstants.PAY_SHARE_KEY, "bankId", "");
		bank.bankName = PreferenceUtils.getValue(context, PayConstants.PAY_SHARE_KEY, "bankName", "");
	}

	/**
	 * True only when the Alipay cache status is the string "-1", which setAlipayMaramsCacheError
	 * sets after a failed or unusable aliPay response. Check it before calling getNewOrderInfo.
	 */
	public boolean AlipayParamsCacheError() {
		AlipayParamsCacheBean mCacheBean = AlipayParamsCacheBean.getInstance();
		return mCacheBean.status.equals("-1");
	}

	private String getSignType() {
		String signType = "sign_type=\"RSA\"";
		return signType;
	}

	/**
	 * Builds the Alipay order string from the cache that parseAlipayModel fills. Each field is
	 * written as key="value", and the pairs are joined with & in a fixed order, with sign last.
	 * For example, partner P and total_fee 9.90 give ...&partner="P"&...&total_fee="9.90"&... The
	 * values are inserted as they are, without encoding.
	 */
	public String getNewOrderInfo() {
		AlipayParamsCacheBean mCacheBean = AlipayParamsCacheBean.getInstance();
		String orderInfo = "service=\"" + mCacheBean.service + "\"";
		orderInfo += "&partner=\"" + mCacheBean.partner + "\"";
		orderInfo += "&_input_charset=\"" + mCacheBean._input_charset + "\"";
		orderInfo += "&notify_url=\"" + mCacheBean.notify_url + "\"";
		orderInfo += "&out_trade_no=\"" + mCacheBean.out_trade_no + "\"";
		orderInfo += "&subject=\"" + mCacheBean.subject + "\"";
		orderInfo += "&payment_type=\"" + mCacheBean.payment_type + "\"";
		orderInfo += "&seller_id=\"" + mCacheBean.seller_id + "\"";
		orderInfo += "&total_fee=\"" + mCacheBean.total_fee + "\"";
		orderInfo += "&body=\"" + mCacheBean.body + "\"";
		orderInfo += "&it_b_pay=\"" + mCacheBean.it_b_pay + "\"";
		orderInfo += "&show_url=\"" + mCacheBean.show_url + "\"";
		orderInfo += "&sign_type=\"" + mCacheBean.sign_type + "\"";
		orderInfo += "&sign=\"" + mCacheBean.sign + "\"";
		return orderInfo;
	}

	/**
	 * Picks the bank at index from the credit or debit cached list. The index must be within that
	 * list, or get throws. The bank's type, id and name are saved for loadLastBankPayInfo, and the
	 * bank also becomes the current selection in the pay-type cache.
	 */
	public void changeCard(Context context, boolean isCredit, int index) {
		BankListCacheBean.Bank bank;
		if (isCredit) {
			bank = BankListCacheBean.getInstance().creditList.get(index);
		} else {
			bank = BankListCacheBean.getInstance().debitList.get(index);
		}
		PreferenceUtils.saveValue(context, PayConstants.PAY_SHARE_KEY, "bankPayType", bank.payType);
		PreferenceUtils.saveValue(context, PayConstants.PAY_SHARE_KEY, "bankId", bank.bankId);
		PreferenceUtils.saveValue(context, PayConstants.PAY_SHARE_KEY, "bankName", bank.bankName);
		PayTypeSelectCacheBean.getInstance().payTypeSelectModel.bank = bank;
	}

	//cache service process method
	/**
	 * 从网络获取数据生成支付类型选择
	 */
	private void generatePayTypeModelFromResult(GetPayTypeResponse.Result result) {
		//1. clear paytype select cache bean
		PayTypeSelectCacheBean.getInstance().clearPayTypeSelectInfo();

		// The loop below only ever sets flags to true. So it depends on the clear call above to
		// drop any support that an earlier response reported.
		PayTypeSupportModel payTypeSupportModel = PayTypeSelectCacheBean.getInstance().payTypeSupportModel;

		// A null result leaves the cache just as the clear call left it. A non-null result must
		// carry a non-null payments list.
		if (result != null) {
			ArrayList<GetPayTypeResponse.Payment> payments = result.payments;
			int size = payments.size();
			for (int i = 0; i < size; i++) {
				GetPayTypeResponse.Payment payment = payments.get(i);
				// Matching is by exact payId string, and ids that match no branch are ignored. A
				// repeated payment only sets the same flag again.
				if (payment.payId.equals("33")) {
					payTypeSupportModel.isAliPayEnable = true;
				} else if (payment.payId.equals("137")) {
					payTypeSupportModel.isWeiXinEnable = true;
				} else if (payment.payId.equals("-2")) {
					payTypeSupportModel.isCardEnable = true;
				} else if (payment.payId.equals("8")) {
					payTypeSupportModel.isCODEnable = true;
					// Only the id-8 branch also checks its POS and cash sub-options, each of which
					// sets its own flag.
					if (payment.isCODPos()) {
						payTypeSupportModel.isCODPosEnable = true;
					}
					if (payment.isCODCash()) {
						payTypeSupportModel.isCODCashEnable = true;
					}
				}
			}
		}
	}

	/**
	 * Combines fixed client constants, the stored access token and fields of the order into a
	 * request. The access token is read once for the user token and again for the user secret.
	 */
	private GetPayTypeRequest genPayTypeRequest(Context activity, OrderModelForPay mOrderModelForPay) {
		GetPayTypeRequest param = new GetPayTypeRequest();
		param.clientType = PayConstants.CLIENTTYPE;
		param.systemType = PayConstants.SYSTEMTYPE;
		param.appName = PayConstants.APPNAME;
		param.money = mOrderModelForPay.money;
		// An empty or null suppliers value is sent as "0" rather than left blank.
		if(TextUtils.isEmpty(mOrderModelForPay.suppliers)){
            param.suppliers = "0";
        }else{
            param.suppliers = mOrderModelForPay.suppliers;
        }
		param.warehouse = mOrderModelForPay.warehouse;
		param.marsCid = PayUtils.getMid(activity);
		param.appVersion = PayConstants.APP_VERSION;
		param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		param.areaId = mOrderModelForPay.areaId;
		param.addressId = mOrderModelForPay.addressId;
		// The boolean is sent as the literal string "true" or "false".
		param.filterCashOnDelivery = mOrderModelForPay.filterCashOnDelivery ? "true" : "false";
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		param.orderSn = mOrderModelForPay.orderSn;
		param.independent = mOrderModelForPay.independent;
        return param;
    }

	/**
	 * 从获取网络数据生成支付类型选择
	 */
	private void generatePayTypeModel(GetPayTypeResponse response) {
		// Only code 200 rebuilds the cache. Any other code leaves the cache untouched, whereas
		// generatePayTypeModelFromResult with a null result clears it.
		if (response.code == 200) {
			GetPayTypeResponse.Result result = response.data;
			generatePayTypeModelFromResult(result);
		}
	}

	/**
	 * Receives a result intent with action "action_get_paytype_result", marked either as a success
	 * or with the failure status.
	 */
	public interface getPayTypeCallBack {
		public void onPayTypeResult(Intent intent);
    }

	/**
	 * 从网络获取支付类型
	 */
	public void getPayTypes(Context activity, OrderModelForPay mOrderModelForPay, final getPayTypeCallBack callBack) {
		// The request is built up front, so mOrderModelForPay must be non-null here. The cache is
		// updated inside the async success callback, before callBack runs, so callBack can read
		// PayTypeSelectCacheBean at once.
		GetPayTypeRequest param = genPayTypeRequest(activity, mOrderModelForPay);

		payManager.getPayTypes(param, new VipAPICallback() {
			@Override
			public void onSuccess(Object obj) {
				Intent intent = new Intent("action_get_paytype_result");
				GetPayTypeResponse.Result result = (GetPayTypeResponse.Result) obj;
				PayUtils.addSuccessResult(intent);
				// A null result skips the rebuild, so the previous pay-type cache stays in place
				// while the intent still reports success.
				if (result != null) {
					generatePayTypeModelFromResult(result);
				}

				// callBack may be null; the cache is updated anyway.
				if (callBack != null)
					callBack.onPayTypeResult(intent);

			}

			@Override
			public void onFailed(VipAPIStatus apiStatus) {
				Intent intent = new Intent("action_get_paytype_result");
				// PayUtils.analysisResponse gets no response object and fills the intent from
				// apiStatus alone.
				PayUtils.analysisResponse(null, intent, apiStatus);
				if (callBack != null)
					callBack.onPayTypeResult(intent);
			}
		});
	}

	/**
	 * Signals that an aliPay round trip has finished, whether it succeeded or not.
	 */
	public interface redirectToPaymentCallBack {
		public void callback();
	}

	//支付宝PayService
	private PayRequest genAliPayRequest(Activity activity) {
		PayRequest request = new PayRequest();
		request.operate = PayConstants.OPERATE;
		// Orders are read from the Alipay cache bean, so they must be stored there before aliPay
		// is called.
		request.orders = AlipayParamsCacheBean.getInstance().orders;
		request.payType = "108";
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		request.clientType = PayConstants.CLIENTTYPE;
		request.appName = PayConstants.APPNAME;
		request.appVersion = PayConstants.APP_VERSION;
		request.marsCid = PayUtils.getMid(activity);
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		return request;
	}

	/**
	 * The callback runs after both success and failure, and is dereferenced without a null check.
	 * Afterwards, AlipayParamsCacheError tells whether getNewOrderInfo can be built.
	 */
	public void aliPay(Activity activity,final redirectToPaymentCallBack redirectPaymentCallBack) {
		payManager.aliPay(genAliPayRequest(activity), new VipAPICallback() {
			@Override
			public void onSuccess(Object obj) {
				AlipayResponse response = (AlipayResponse) obj;
				parseAlipayModel(response);
				redirectPaymentCallBack.callback();
			}

			@Override
			public void onFailed(VipAPIStatus apiStatus) {
				// Only the status is changed, so parameter fields from an earlier successful call
				// stay in the cache.
				setAlipayMaramsCacheError();
				redirectPaymentCallBack.callback();
			}
		});
	}

	private void setAlipayMaramsCacheError() {
		AlipayParamsCacheBean mCacheBean = AlipayParamsCacheBean.getInstance();
		mCacheBean.status = "-1";
	}

	/**
	 * A null response, a null status or status "-1" marks the cache as an error. Otherwise every
	 * field is copied, which needs a non-null content. The sign and pay_sn come from the top-level
	 * response, and the rest come from content.
	 */
	private void parseAlipayModel(AlipayResponse response) {
		if (response == null || response.status == null || response.status.equals("-1")) {
			setAlipayMaramsCacheError();
		} else {
			AlipayParamsCacheBean mCacheBean = AlipayParamsCacheBean.getInstance();
			mCacheBean.status = response.status;
			mCacheBean.it_b_pay = response.content.it_b_pay;
			mCacheBean.partner = response.content.partner;
			mCacheBean.notify_url = response.content.notify_url;
			mCacheBean.seller = response.content.seller;
			mCacheBean.out_trade_no = response.content.out_trade_no;
			mCacheBean.subject = response.content.subject;
			mCacheBean.body = response.content.body;
			mCacheBean.total_fee = response.content.total_fee;
			mCacheBean.sign = response.sign;
			mCacheBean.pay_sn = response.pay_sn;
			mCacheBean.extern_token = response.content.extern_token;
			mCacheBean.show_url = response.content.show_url;
			mCacheBean.seller_id = response.content.seller_id;
			mCacheBean.service = response.content.service;
			mCacheBean._input_charset = response.content._input_charset;
			mCacheBean.sign_type = response.content.sign_type;
			mCacheBean.payment_type = response.content.payment_type;
		}
	}

	/**
	 * Carries only client constants and the access token, so nothing from an order is sent.
	 */
	private GetBankListRequest genBankListRequest(Activity activity) {
		GetBankListRequest param = new GetBankListRequest();
		param.clientType = PayConstants.CLIENTTYPE;
		param.appName = PayConstants.APPNAME;
		param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		param.appVersion = PayConstants.APP_VERSION;
		param.marsCid = PayUtils.getMid(activity);
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		return param;
	}

	// get bank list service process method
	public void generateBankListModelFromResult(GetBankListResponse.Result result) {

		// Both lists are emptied first, so a null result leaves no banks at all, not stale ones.
		ArrayList<BankListCacheBean.Bank> bean_creditList = BankListCacheBean.getInstance().creditList;
		bean_creditList.clear();
		ArrayList<BankListCacheBean.Bank> bean_debitList = BankListCacheBean.getInstance().debitList;
		bean_debitList.clear();

		if(result != null) {
			ArrayList<GetBankListResponse.Bank> creditList = result.credit;
			ArrayList<GetBankListResponse.Bank> debitList = result.debit;

			// Each server bank is copied field by field into a new cache Bank, in server order.
			// result.credit and result.debit must both be non-null.
			int size = creditList.size();
			for (int i = 0; i < size; i++) {
				GetBankListResponse.Bank bank = creditList.get(i);
				BankListCacheBean.Bank uiBank = new BankListCacheBean.Bank();

				uiBank.bankId = bank.bankId;
				uiBank.bankName = bank.bankName;
				uiBank.payName = bank.payName;
				uiBank.payType = bank.payType;
				uiBank.pmsPayId = bank.pmsPayId;
				uiBank.payUrl = bank.payUrl;
				uiBank.sort = bank.sort;

				bean_creditList.add(uiBank);
			}

			// The debit list gets the same copy as the credit list above.
			size = debitList.size();
			for (int i = 0; i < size; i++) {
				GetBankListResponse.Bank bank = debitList.get(i);
				BankListCacheBean.Bank uiBank = new BankListCacheBean.Bank();

				uiBank.bankId = bank.bankId;
				uiBank.bankName = bank.bankName;
				uiBank.payName = bank.payName;
				uiBank.payType = bank.payType;
				uiBank.pmsPayId = bank.pmsPayId;
				uiBank.payUrl = bank.payUrl;
				uiBank.sort = bank.sort;

				bean_debitList.add(uiBank);
			}
		}
	}

	// get bank list service process method
	public void genrateBankListModel(GetBankListResponse response) {
		// Both lists are cleared before the code check, so a response with a code other than 200
		// leaves them empty.
		ArrayList<BankListCacheBean.Bank> bean_creditList = BankListCacheBean.getInstance().creditList;
		bean_creditList.clear();
		ArrayList<BankListCacheBean.Bank> bean_debitList = BankListCacheBean.getInstance().debitList;
		bean_debitList.clear();

		if(response.code == 200) {
			GetBankListResponse.Result result = response.data;
			generateBankListModelFromResult(result);
		}
	}
	
	/**
	 * On success the lists are rebuilt first, and then "action_get_banklist_result" is broadcast
	 * locally so receivers find the cache already updated. A failure sends no broadcast.
	 */
	public void getBankList(final Activity activity) {
		payManager.getBankList(genBankListRequest(activity), new VipAPICallback() {
			@Override
			public void onSuccess(Object obj) {
				GetBankListResponse.Result result = (GetBankListResponse.Result) obj;
				Intent intent = new Intent("action_get_banklist_result");
				PayUtils.addSuccessResult(intent);
				generateBankListModelFromResult(result);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			}

			@Override
			public void onFailed(VipAPIStatus apiStatus) {

			}
		});
	}

	//get weixinpay params service process method
	private void parseWeixinPayModel(WeixinPayResponse response) {
		// Uses the same status rule as parseAlipayModel. On error only the status changes, and
		// earlier WeChat parameter fields remain in the cache.
		WeixinPayParamsCacheBean mCacheBean = WeixinPayParamsCacheBean.getInstance();
		if (response == null || response.status == null || response.status.equals("-1")) {
			mCacheBean.status = "-1";
		} else {
			mCacheBean.status = response.status;
			mCacheBean.appid = response.content.appid;
			mCacheBean.noncestr = response.content.noncestr;
			mCacheBean.packageValue = response.content.packageValue;
			mCacheBean.partnerid = response.content.partnerid;
			mCacheBean.prepayid = response.content.prepayid;
			mCacheBean.timestamp = response.content.timestamp;
			mCacheBean.sign = response.content.sign;
		}
	}

	private PayRequest genwWeixinPayRequest(Activity activity) {
		PayRequest request = new PayRequest();
		request.operate = PayConstants.OPERATE;
		// Orders are read from the WeChat cache bean, so they must be stored there before
		// weixinPay is called.
		request.orders = WeixinPayParamsCacheBean.getInstance().orders;
		request.payType = "137";
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		request.clientType = PayConstants.CLIENTTYPE;
		request.appName = PayConstants.APPNAME;
		request.appVersion = PayConstants.APP_VERSION;
		request.marsCid = PayUtils.getMid(activity);
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		return request;
	}

	/**
	 * Success and failure both broadcast "action_get_weixin_pay_params" with no extras. Receivers
	 * tell them apart by checking WeixinPayParamsCacheBean.status for "-1".
	 */
	public void weixinPay(final Activity activity) {
		payManager.weixinPay(genwWeixinPayRequest(activity), new VipAPICallback() {
			@Override
			public void onSuccess(Object obj) {
				Intent intent = new Intent("action_get_weixin_pay_params");
				WeixinPayResponse response = (WeixinPayResponse) obj;
				parseWeixinPayModel(response);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			}

			@Override
			public void onFailed(VipAPIStatus apiStatus) {
				Intent intent = new Intent("action_get_weixin_pay_params");
				// Passing null goes down the error branch of parseWeixinPayModel, which sets the
				// status to "-1".
				parseWeixinPayModel(null);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			}
		});
	}
}
