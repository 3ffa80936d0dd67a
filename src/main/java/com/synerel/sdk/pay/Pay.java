/*
 * Entry point for the payment flow: it mounts the pay-type selection fragment, restores or reads
 * the user's chosen pay type, and hands a payment to the flow object that PayCreator supplies.
 * Selection state lives in the shared PayTypeSelectCacheBean model, which getLastSelectedPayType
 * may fill from preferences and excutePay reads. excutePay saves the chosen type under
 * PAY_SHARE_KEY and "pay_type", the same entry getLastSelectedPayType reads, so a later session
 * can restore it. An Alipay flow object is held statically and callers can swap it.
 */
package com.synerel.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.custom.PayFragmentCreator;
import com.synerel.sdk.custom.PaySupport;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.control.flow.AliPayFlow;
import com.synerel.sdk.pay.control.flow.IAliPayFlow;
import com.synerel.sdk.pay.control.flow.IPayFlow;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;

public class Pay {

    /**
     * These codes differ from PayConstants.RESULT_OK (200) and RESULT_FAIL (300): here 200 means
     * fail, so values from the two sets must not be compared.
     */
    public final static int PAY_RESULT_SUCCESS = 100;
    public final static int PAY_RESULT_FAIL = 200;
    public final static int PAY_RESULT_CANCEL = 300;

    /**
     * Shared by the whole process and replaceable through setAliPayFlow, which also accepts null;
     * processNoAliClientInstalled then rebuilds a default AliPayFlow.
     */
    private static IAliPayFlow sAliPayFlow = new AliPayFlow();

    /**
     * Looked up from PayCreator on every call rather than cached, so a flow registered there later
     * takes effect at the next payment.
     */
    private static IPayFlow getPayFlow() {
        return PayCreator.getPayFlow();
    }

    public static void setAliPayFlow(IAliPayFlow aliPayFlow) {
        sAliPayFlow = aliPayFlow;
    }

    public static IAliPayFlow getAliPayFlow() {
        return sAliPayFlow;
    }

    /**
     * 生成PayTypeSelect view
     */
    public static PayTypeSelectFragment generatPayTypeView(FragmentManager fm, int contentID,
            OrderModelForPay model) {
        FragmentTransaction t = fm.beginTransaction();
        // The factory result is cast, so the creator registered for SDK_PayTypeSelectFragment must
        // return a PayTypeSelectFragment or this throws ClassCastException.
        PayTypeSelectFragment f = (PayTypeSelectFragment) PayFragmentCreator
                .getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_PayTypeSelectFragment);
        f.setChangeBankCardActivityClass(PayCreator.getPayFlow().getChangeBankActivityClass());
        Bundle bun = new Bundle();
        // The order travels in the fragment arguments under "order_info", so OrderModelForPay must
        // stay Serializable.
        bun.putSerializable("order_info", model);
        f.setArguments(bun);
        // replace removes any fragment already in contentID; the "paytype" tag lets callers find
        // it again with findFragmentByTag.
        t.replace(contentID, f, "paytype");
        // Commits even after the activity state is saved, accepting that the change can be lost on
        // restore; the commit runs later, so the returned fragment may not be attached yet.
        t.commitAllowingStateLoss();
        return f;
    }

    /**
     * 获取当前选中的支付方式; 如果不存在，则获取上次保存的支付方式
     */
    public static PayTypeSelectModel getLastSelectedPayType(Context context) {
        // The cached model is shared and is changed below, and it must be non-null.
        PayTypeSelectModel model = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
        if (!model.hasSelectedPayType()) {
            // Reads the value excutePay saved under PAY_TYPE_KEY; -1 means nothing was ever saved.
            int lastPayType = PreferenceUtils.getValue(context, PayConstants.PAY_SHARE_KEY, "pay_type", -1);
            if (lastPayType == -1) {
                return null;
            }

            // A saved card choice counts only if the last bank details reload into model.bank;
            // with no bank name the method returns null rather than a card selection with no card.
            if (lastPayType == PayConstants.PAY_TYPE.PAY_TYPE_CARD) {
                PayCreator.getPayController().loadLastBankPayInfo(context, model.bank);
                if (model.bank == null || TextUtils.isEmpty(model.bank.bankName)) {
                    return null;
                }
            }

            // Example: a saved 4 (PAY_TYPE_ALIPAY) sets selectPayType to 4 on the shared model, so
            // the cache now reports a selected pay type.
            model.selectPayType = lastPayType;
            return model;
        }
        return model;
    }

    /**
     * 启动支付流程
     */
    public static void excutePay(Activity activity, String orderSn) {
        PayTypeSelectModel model = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
        // -1 is PAY_TYPE_NONE, so the user is prompted and no flow starts.
        if (model.selectPayType == -1) {
            PaySupport.showTip(activity,
                    BaseApplication.getAppContext().getString(R.string.walletPayType));
            return;
        }
        if (model.isUseWallet) {
            // Saved before the flow starts, so the next getLastSelectedPayType can restore this
            // choice even if the payment fails.
            PreferenceUtils
                    .saveValue(activity, PayConstants.PAY_SHARE_KEY, PayConstants.PAY_TYPE.PAY_TYPE_KEY,
                            model.selectPayType);

            // Only Alipay (4), WeChat (1) and card (6) start a flow; other values are saved but
            // nothing else happens.
            switch (model.selectPayType) {
                case PayConstants.PAY_TYPE.PAY_TYPE_ALIPAY:
                    enterAliPay(activity, orderSn);
                    break;
                case PayConstants.PAY_TYPE.PAY_TYPE_WEIXIN:
                    enterWeiXinPay(activity, orderSn);
                    break;
                case PayConstants.PAY_TYPE.PAY_TYPE_CARD:
                    enterBankCardPay(activity, orderSn);
                    break;
            }
        } else {
            PreferenceUtils
                    .saveValue(activity, PayConstants.PAY_SHARE_KEY, PayConstants.PAY_TYPE.PAY_TYPE_KEY, model.selectPayType);

            switch (model.selectPayType) {
                case PayConstants.PAY_TYPE.PAY_TYPE_ALIPAY:
                    enterAliPay(activity, orderSn);
                    break;
                case PayConstants.PAY_TYPE.PAY_TYPE_WEIXIN:
                    enterWeiXinPay(activity, orderSn);
                    break;
                case PayConstants.PAY_TYPE.PAY_TYPE_CARD:
                    enterBankCardPay(activity, orderSn);
                    break;
            }
        }
    }

    public static void processNoAliClientInstalled(Context context) {
        // Restores the default flow if a caller set it to null.
        if (sAliPayFlow == null) {
            sAliPayFlow = new AliPayFlow();
        }
        if (sAliPayFlow != null) {
            sAliPayFlow.processNoAliClientInstalled(context);
        }
    }

    /**
     * Each enter helper passes the order number to the flow from getPayFlow, which decides how
     * payment proceeds.
     */
    private static void enterWeiXinPay(Context context, String orderSn) {
        getPayFlow().enterWeiXinPay(context, orderSn);
    }

    private static void enterAliPay(Context context, String orderSn) {
        getPayFlow().enterAliPay(context, orderSn);
    }

    private static void enterBankCardPay(Context context, String orderSn) {
        getPayFlow().enterBankCardPay(context, orderSn);
    }

}
