/*
 * Holds the page-name strings used as statistics keys, as public static final String constants
 * with no behavior; anything that compares or records a page name works with the string value, not
 * the constant name.
 */
package com.synerel.sdk.statistics.config;

/**
 * Constants only, with no instances or state; every value is a lowercase, underscore-separated
 * string.
 */
public class SDKStatisticsPageNameConst {
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String SETPWD = "setpwd";
    public static final String ALL_ORDER = "all_order";
    public static final String WAIT_PAY_ORDER = "wait_pay_order";
    public static final String WAIT_RECEIPT_ORDER = "wait_receipt_order";
    public static final String ORDER_DETAIL = "order_detail";
    public static final String ADDRESS_MANAGE = "address_manage";
    public static final String MODIFY_ADDRESSDETAIL = "modify_addressdetail";
    public static final String ADD_ADDRESSDETAIL = "add_addressdetail";
    /**
     * The value is user_coupon, which does not follow the constant's name, so look pages up by the
     * value.
     */
    public static final String COUPON_USE = "user_coupon";
    public static final String GIFT_CARD_USE = "gift_card_use";
    public static final String USER_CENTER_WALLET = "user_center_wallet";
    public static final String WALLET_DETAIL = "wallet_detail";
    public static final String ORDER_RETURN = "order_return";
    public static final String ORDER_RETURN_INFORMATION = "order_return_information";
    public static final String ORDER_RETURN_REASON = "order_return_reason";
    public static final String ORDER_RETURN_COMMIT = "order_return_commit";
    public static final String ORDER_DETAIL_FREIGHT = "order_detail_freight";
    public static final String SETTLEACCOUNTS = "settleaccounts";
    // 支付失败
    public static final String SETTLEACCOUNTS_FAIL = "settleaccounts_fail";
    public static final String PAY_SECOND_TIME = "pay_second_time";

    public static final String VIPCARD_USE = "vipcard_use";
    /**
     * final static is the same modifier set as static final; only the order differs.
     */
    public final static String GIFT_CARD_ACTIVATION = "gift_card_activation";
    public static final String WAREHOUSE = "warehouse";

    public static final String SEND_PWD = "send_pwd";
    /**
     * 绑定手机号
     */
    public static final String BIND_MOBILE_PHONE = "bind_mobile_phone";
}
