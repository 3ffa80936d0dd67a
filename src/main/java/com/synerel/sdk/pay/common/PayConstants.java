/*
 * Constants shared by the pay package: copied configuration values, result codes and Intent extra
 * keys, integer and string pay-type codes, and action and bank key strings. Fields taken from
 * PayConfig are copied once, when this class is initialized, so later changes to PayConfig do not
 * reach them.
 */
package com.synerel.sdk.pay.common;

import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.pay.PayConfig;

public class PayConstants {

    /**
     * Not final, so unlike the other copies it can be reassigned later.
     */
    public static String APPNAME = PayConfig.APP_NAME;
    public static final String APP_VERSION = PayConfig.APP_VERSION;

    public static final String CLIENTTYPE = PayConfig.CLIENT_TYPE;
    public static final String SYSTEMTYPE = PayConfig.SYSTEM_TYPE;
    public static final String OPERATE = PayConfig.OPERATE;
    public static final String PAY_SHARE_KEY = PayConfig.PAY_SHARE_KEY;
    /**
     * Taken from PayConfig.WX_APP_DI; PayUtils passes it to the WeChat API as the app id.
     */
    public static final String APP_ID = PayConfig.WX_APP_DI;

    /**
     * PayUtils writes these under PAY_RESULT_CODE.
     */
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAIL = 300;

    public static final String PAY_RESULT_CODE = "pay_result_code";
    public static final String PAY_RESULT_MSG = "pay_result_msg";

    /**
     * Built from BaseConfig.DOMAIN, not PayConfig.DOMAIN, when this class is initialized.
     */
    public static final String API_ROOT = BaseConfig.DOMAIN + "/neptune";

    // 支付类型标识
    public static final String TAG_PAY_TYPE_WALLET = "-1";
    /**
     * String pay-type codes, a separate scheme from the integer PAY_TYPE codes below.
     */
    public static final String TAG_PAY_TYPE_CARD = "-2";
    public static final String TAG_PAY_TYPE_COD = "8";//货到付款现金
    public static final String TAG_PAY_TYPE_WEIXIN = "137";//微信支付
    public static final String TAG_PAY_TYPE_ALIPAY = "33";//支付宝支付

    // 支付类型
    public static interface PAY_TYPE {
        /**
         * Interface fields are implicitly public static final, so this and PAY_TYPE_WALLET are
         * public without the modifier. Pay saves and reads the last pay type under this "pay_type"
         * key.
         */
        static final String PAY_TYPE_KEY = "pay_type";
        public static final int PAY_TYPE_NONE = -1;
        public static final int PAY_TYPE_WEIXIN = 1;
        public static final int PAY_TYPE_COD_CASH = 2;
        public static final int PAY_TYPE_COD_CARD = 3;
        public static final int PAY_TYPE_ALIPAY = 4;
        public static final int PAY_TYPE_ALIPAY_WEB = 5;
        /**
         * Restoring this saved type makes Pay.getLastSelectedPayType reload the last bank details
         * first.
         */
        public static final int PAY_TYPE_CARD = 6;
        static final int PAY_TYPE_WALLET = 7;
    }

    // 响应操作
    public static interface ACTIONS {
        public static final String ACTION_PAY_RESULT = "action_pay_result";
        public static final String ACTION_PAYTYPE_LOAD_COMPLETE = "action_paytype_load_complete";
        public static final String ACTION_PAY_CHANGE_CARD = "action_pay_change_card";
        public static final String ACTION_GET_PAYTYPE_RESULT = "action_get_paytype_result";
        public static final String ACTION_GET_BANKLIST_RESULT = "action_get_banklist_result";
        public static final String ACTION_WEIXIN_PAY = "vip.weixin.pay";
        public static final String ACTION_GET_WEIXIN_PAY_PARAMS = "action_get_weixin_pay_params";
    }

    public static interface BANK {
        public static final String BANK_NAME = "bankName";
        public static final String BANK_TYPE = "bankPayType";
        public static final String BANK_ID = "bankId";
    }

}
