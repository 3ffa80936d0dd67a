package com.synerel.sdk.vippms.control.callback;

/**
 * 激活优惠券的回调，由 CouponController.enterActivateCoupon 保存
 */
public interface ActivateCouponCallback {
}
