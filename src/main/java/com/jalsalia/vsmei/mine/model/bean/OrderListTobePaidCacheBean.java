/*
 * Eagerly created singleton holding a public, initially empty list of OrderModel entries; it has
 * no clearing method, so callers manage the list contents themselves.
 */
package com.jalsalia.vsmei.mine.model.bean;

import com.jalsalia.vsmei.mine.model.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListTobePaidCacheBean {

    public List<OrderModel> data = new ArrayList<>();

    private static final OrderListTobePaidCacheBean sInstance = new OrderListTobePaidCacheBean();

    public static OrderListTobePaidCacheBean getInstance() {
        return sInstance;
    }

    private OrderListTobePaidCacheBean() {
    }
}
