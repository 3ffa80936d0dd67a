/*
 * Process-wide singleton holding a mutable, initially empty list of OrderObjModel entries; callers
 * read and change items directly through the public data field.
 */
package com.jalsalia.vsmei.mine.model.bean;

import com.jalsalia.vsmei.mine.model.model.OrderObjModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListAllCacheBean {

    public List<OrderObjModel> data = new ArrayList<>();

    private static final OrderListAllCacheBean sInstance = new OrderListAllCacheBean();

    public static OrderListAllCacheBean getInstance() {
        return sInstance;
    }

    private OrderListAllCacheBean() {
    }
}
