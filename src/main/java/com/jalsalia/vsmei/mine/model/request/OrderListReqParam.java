package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * No defaults here. payStatus therefore starts at 0, which per its comment means unpaid, not -1
 * for all.
 */
public class OrderListReqParam extends BaseRequest {
    /**
     * 订单状态的列表，可以查询多个状态，用逗号分隔（前端不用管）
     */
    public String statusList;
    /**
     * 支付状态 0 未支付，1 已支付，2 支付中，传-1 是查询全部（目前传入0 或-1）
     */
    public int payStatus;
    /**
     * 分仓
     */
    public String warehouse;
    /**
     * 传则按不同的订单类型页面过滤
     */
    public String orderTypeList;
    /**
     * 订单列表，使用已有（目前没使用）
     */
    public String ordersnList;
}
