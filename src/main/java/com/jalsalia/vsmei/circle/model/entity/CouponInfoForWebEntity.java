/*
 * Message for the web page that carries a claimed coupon under a fixed type tag.
 */
package com.jalsalia.vsmei.circle.model.entity;

import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * 领取优惠券成功返回结构体
 */
public class CouponInfoForWebEntity {
    public String type = "update_coupon_info";

    public UserEntity.CouponItem data;
}
