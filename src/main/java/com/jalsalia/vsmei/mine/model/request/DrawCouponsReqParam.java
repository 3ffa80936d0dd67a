package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 优惠券领取，参数
 */
public class DrawCouponsReqParam extends BaseRequest {
    /**
     * 后台配置的优惠券ID
     */
    public String couponId;
    /**
     * 场景
     */
    public String scenario;
    /**
     * 订单号
     */
    public String orderSn;
}
