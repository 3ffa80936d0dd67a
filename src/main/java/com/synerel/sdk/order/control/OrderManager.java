/*
 * Caches the user's orders in memory and keeps them in step with the order API. allOrders is the
 * master list, and splitData rebuilds the unpaid and awaiting-receipt lists from it after every
 * change. Each network call goes through AQueryCallbackUtil with a wrapping callback. That
 * callback first updates the cached lists, then forwards the result or failure to the caller's
 * callback. requestOrderStatus records whether a full order fetch is still pending, and
 * requestOrders sets and clears it.
 */
package com.synerel.sdk.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;
import com.synerel.sdk.order.model.request.CancelOrderParam;
import com.synerel.sdk.order.model.request.CreateHaitaoOrderParam;
import com.synerel.sdk.order.model.request.CreateOrderParam;
import com.synerel.sdk.order.model.request.GetOrderAllParam;
import com.synerel.sdk.order.model.request.OrderDetailParam;
import com.synerel.sdk.order.model.result.CancelOrderResult;
import com.synerel.sdk.order.model.result.CreateOrderResult;
import com.synerel.sdk.order.model.result.OrderAllResult;
import com.synerel.sdk.order.model.result.OrderDetailResult;

import java.util.ArrayList;
import java.util.List;

public class OrderManager {

    /**
     * The two values stored in requestOrderStatus; a new manager starts at REQUEST_ORDERS_FINISH.
     */
    public final static int REQUEST_ORDERS_FINISH = 1; // 请求完订单
    public final static int REQUEST_ORDERS_IN_PROCESS = 0; // 异步请求订单正在进行

    /**
     * Master list; unPaidOrders and unReceiveOrders are only derived from it. Code that changes
     * allOrders must call splitData afterwards, or the derived lists go stale.
     */
    protected List<Order> allOrders = new ArrayList<Order>();
    protected List<Order> unPaidOrders = new ArrayList<Order>();
    protected List<Order> unReceiveOrders = new ArrayList<Order>();
    protected int requestOrderStatus;

    protected Context mContext;

    public OrderManager() {
        requestOrderStatus = REQUEST_ORDERS_FINISH;
        mContext = BaseApplication.getAppContext();
    }

    /**
     * Returns the field itself, not a copy, so callers see later clear and add calls, and their
     * own changes alter the cache.
     */
    public List<Order> getAllOrders() {
        return allOrders;
    }

    public List<Order> getUnPaidOrders() {
        return unPaidOrders;
    }

    public List<Order> getUnReceiveOrders() {
        return unReceiveOrders;
    }

    /**
     * 获取待支付订单数目
     */
    public int getUnPaidNumber() {
        return unPaidOrders.size();
    }

    /**
     * 获取待收货订单数目
     */
    public int getUnReceiverNumber() {
        return unReceiveOrders.size();
    }

    /**
     * Linear search over allOrders that returns the first order whose orderSn matches. It returns
     * null for a null or empty sn, or when nothing matches.
     */
    public Order getOrderBySn(String orderSn) {
        if (TextUtils.isEmpty(orderSn)) {
            return null;
        }
        for (Order order : allOrders) {
            if (orderSn.equals(order.orderSn)) {
                return order;
            }
        }
        return null;
    }

    /**
     * 创建订单
     */
    public void createOrder(CreateOrderParam param, final VipAPICallback callback) {
        AQueryCallbackUtil.post(APIConfig.POST_CREATE_ORDER, param, CreateOrderResult.class, new VipAPICallback() {
            @Override
            public void onSuccess(Object object) {
                @SuppressWarnings("unchecked")
                List<Order> creatOrders = (List<Order>) object;
                // 只有创建订单才跟新订单管理器中的订单
                if (creatOrders != null) {
                    // Inserting at index 0 puts the new orders ahead of the cached ones, keeping
                    // the order they came back in. For example, cached [A, B] plus created [C]
                    // gives [C, A, B].
                    allOrders.addAll(0, creatOrders);
                    splitData();
                }
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                // Status codes are checked before the message. So code 15002 or 15004 always gets
                // its resource prompt, even when the server sent a message. Any other code gets
                // the generic create-failed text only when its message is null or empty.
                if (15002 == status.getCode()) {
                    status.message(mContext.getString(R.string.cart_empty_prompt));
                } else if (15004 == status.getCode()) {
                    status.message(mContext.getString(R.string.coupon_disabled_prompt));
                } else if (status.getMessage() == null || status.getMessage().length() == 0) {//添加消息为空的状况下
                    status.message(mContext.getString(R.string.order_create_failed));
                }
                callback.onFailed(status);
            }
        });
    }

    /**
     * 保税仓订单创建
     */
    public void createOrder(CreateHaitaoOrderParam param, final VipAPICallback callback) {
        // Same flow as the other createOrder but on the bonded-warehouse endpoint. Here only code
        // 15004 is mapped to a resource prompt.
        AQueryCallbackUtil.post(APIConfig.POST_CREATE_HAITAO_ORDER, param, CreateOrderResult.class, new VipAPICallback() {
            @Override
            public void onSuccess(Object object) {
                @SuppressWarnings("unchecked")
                List<Order> creatOrders = (List<Order>) object;
                // 只有创建订单才跟新订单管理器中的订单
                if (creatOrders != null) {
                    allOrders.addAll(0, creatOrders);
                    splitData();
                }
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                if (15004 == status.getCode()) {
                    status.message(mContext.getString(R.string.coupon_disabled_prompt));
                } else if (status.getMessage() == null || status.getMessage().length() == 0) {//添加消息为空的状况下
                    status.message(mContext.getString(R.string.order_create_failed));
                }
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取所有订单
     */
    public void requestOrders(final GetOrderAllParam param, final VipAPICallback callback) {
        // Set before the request starts, and reset to FINISH on both the success and failure
        // paths.
        requestOrderStatus = REQUEST_ORDERS_IN_PROCESS;
        AQueryCallbackUtil.get(APIConfig.GET_ORDERS, param, OrderAllResult.class, new VipAPICallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // The fetch replaces the cache rather than merging into it. Orders created
                    // locally since the last fetch are dropped unless the server returns them.
                    allOrders.clear();
                    if (object != null) {
                        allOrders.addAll((List<Order>) object);
                        splitData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the caller is always told of success and given
                    // allOrders, even if the cast or splitData threw. The status flips to FINISH
                    // only after the callback returns. Code inside the callback therefore still
                    // reads REQUEST_ORDERS_IN_PROCESS.
                    callback.onSuccess(allOrders);
                    requestOrderStatus = REQUEST_ORDERS_FINISH;
                }
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                callback.onFailed(status);
                requestOrderStatus = REQUEST_ORDERS_FINISH;
            }
        });
    }

    /**
     * 将订单按状态分类
     */
    public void splitData() {
        // Rebuilds both lists from scratch, in allOrders order. The unpaid test runs first, so no
        // order lands in both lists. An order goes to unReceiveOrders only if it is not unpaid,
        // has no return applied for, and counts as awaiting receipt.
        unPaidOrders.clear();
        unReceiveOrders.clear();
        for (Order order : allOrders) {
            if (OrderStatus.isUnPaid(order)) {
                unPaidOrders.add(order);
            } else if (!OrderStatus.hasOrderApplyedReturn(order)
                    && (OrderStatus.isUnReceive(order))) {
                unReceiveOrders.add(order);
            }
        }
    }

    /**
     * 获取订单详情
     */
    public void requestOrderDetail(final OrderDetailParam param, final VipAPICallback callback) {
        AQueryCallbackUtil.get(APIConfig.GET_ORDER_DETAIL, param, OrderDetailResult.class, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
                @SuppressWarnings("unchecked")
                Order temp = ((List<Order>) object).get(0);
                if (temp != null) {
                    // If the order is in allOrders, the server copy is merged into the cached
                    // instance and that instance is passed on. Otherwise the server copy is passed on.
                    Order order = getOrderBySn(param.ordersn);
                    if (order == null) {
                        order = temp;
                    } else {
                        order.updateOrder(temp);
                    }
                    callback.onSuccess(order);

                } else {
                    // A null first element is turned into a local failure with code -1 and the
                    // order-detail-failed text.
                    VipAPIStatus vipAPIStatus = new VipAPIStatus(-1, mContext.getString(R.string.order_detail_failed));
                    callback.onFailed(vipAPIStatus);
                }
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                callback.onFailed(status);
            }

        });

    }

    /**
     * 取消订单
     */
    public void canceOrder(final CancelOrderParam param, final VipAPICallback callback) {
        AQueryCallbackUtil.post(APIConfig.POST_CANCEL_ORDER, param, CancelOrderResult.class, new VipAPICallback() {
            @Override
            public void onSuccess(Object object) {
                // Only the cached copy found by sn has its status changed locally. The re-split
                // then updates the derived lists before the caller is notified.
                Order order = getOrderBySn(param.ordersn);
                OrderStatus.setCancelSuccessStatusLocal(order);
                splitData();
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    public int getRequestOrderStatus() {
        return requestOrderStatus;
    }

    /**
     * Empties all three lists but leaves requestOrderStatus as it is.
     */
    public void resetOrder() {
        allOrders.clear();
        unPaidOrders.clear();
        unReceiveOrders.clear();
    }

}
