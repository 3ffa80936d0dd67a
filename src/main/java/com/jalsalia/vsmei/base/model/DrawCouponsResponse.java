/*
 * Response body whose data field carries a single coupon item.
 */
package com.jalsalia.vsmei.base.model;

import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.base.network.BaseResponse;

public class DrawCouponsResponse extends BaseResponse{
    public UserEntity.CouponItem data;
}
