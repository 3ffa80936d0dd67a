package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 激活码激活代金券
 */
public class ActCodeReqParam extends BaseRequest {
    /**
     * 优惠券序列号
     */
    public String couponSn;
}
