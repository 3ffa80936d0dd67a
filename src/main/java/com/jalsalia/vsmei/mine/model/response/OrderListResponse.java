/*
 * Response wrapper for a list of OrderModel entries; data starts as an empty ArrayList, so an
 * instance that never has data assigned yields no orders rather than null.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.mine.model.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListResponse extends BaseResponse {
    public List<OrderModel> data = new ArrayList<OrderModel>();
}
