/*
 * Holds broadcast keys for coupon, gift card and cart refresh events, plus getters for the coupon,
 * gift card, activation code, draw coupon and vote endpoints.
 */
package com.jalsalia.vsmei.base.constants;

public class VoucherConstant {

    /**
     * Each broadcast key is a distinct string, and listeners match on the exact value.
     */
    public static final String BROADCAST_KEY_USEABLE_FAIL = "broadcast_key_useable_fail";
    public static final String BROADCAST_KEY_LPK2YHQ = "broadcast_key_lpk2yhq";
    public static final String BROADCAST_KEY_YHQ2LPK = "broadcast_key_yhq2lpk";

    public static final String BROADCAST_KEY_CART_REFRESH = "broadcast_key_cart_refresh";// 购物车刷新

    public static final String BROADCAST_KEY_ACTCODE_SUCCESS = "broadcast_key_actcode_success";// 激活码成功通知购物车刷新

    /**
     * 获得优惠券列表
     */
    public static String getYHQUrl() {
        // Fully qualified because the simple name APIConfig would resolve to the same-package
        // class, which has no such field.
        return com.synerel.sdk.api.APIConfig.GET_COUPON_LIST;
    }

    public static String getEnableYHQUrl() {
        return com.synerel.sdk.api.APIConfig.GET_USABLE_COUPON_LIST;
    }

    public static String getBrandIDEnableYHQUrl() {
        return com.synerel.sdk.api.APIConfig.GET_BRANDID_COUPON_LIST;
    }

    public static String getHitaoYHQUrl() {
        return com.synerel.sdk.api.APIConfig.GET_HAITAO_COUPON_LIST;
    }

    public static String getLPKUrl() {
        return com.synerel.sdk.api.APIConfig.GET_GIFTCARD;
    }

    public static String getActcodeUrl() {
        return com.synerel.sdk.api.APIConfig.GET_ACTCODE;
    }

    /** 领取优惠券 **/
    public static String getDrawCouponUrl() {
        return com.synerel.sdk.api.APIConfig.POST_DRAWCOUPONS;
    }

    /** 投票接口访问地址 */
    public static String getVoteUrl() {
        // Unlike the other getters, returns a fixed relative path rather than a field of the SDK
        // config.
        return "/evaluate/addVote/3/";
    }

}
