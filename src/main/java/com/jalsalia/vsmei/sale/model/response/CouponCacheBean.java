/*
 * Shared holder for the latest coupon result, created lazily on the first getInstance call and
 * reused afterwards.
 */
package com.jalsalia.vsmei.sale.model.response;

public class CouponCacheBean {

    private static CouponCacheBean INSTANCE = null;
    public CouponResult couponResult;

    private CouponCacheBean() {
        // Starts with an empty CouponResult, so couponResult is non-null after construction.
        couponResult = new CouponResult();
    }

    public static CouponCacheBean getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CouponCacheBean();
        }
        return INSTANCE;
    }
}
