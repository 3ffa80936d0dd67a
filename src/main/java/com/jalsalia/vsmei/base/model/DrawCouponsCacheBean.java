/*
 * Process-wide singleton holding one coupon item in memory. Its public data field is null until
 * assigned and is read and written directly.
 */
package com.jalsalia.vsmei.base.model;

import com.synerel.sdk.session.model.entity.UserEntity;

public class DrawCouponsCacheBean extends CacheBean{
    private static DrawCouponsCacheBean INSTANCE = new DrawCouponsCacheBean();
    public UserEntity.CouponItem data = null;

    private DrawCouponsCacheBean(){}

    public static DrawCouponsCacheBean getInstance(){
        return INSTANCE;
    }
}
